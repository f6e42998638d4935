/*
 * Shows a pull-to-refresh list of loan subjects and opens a detail screen for the tapped one.
 * initView binds the ZrcListView to an adapter over the shared subjects list. getSubjectList
 * fetches from Core on every onResume and on each pull-down refresh, refills that same list and
 * reports the outcome to the list header. An item click copies the chosen SubjectBean's fields
 * into Intent extras for SubjectDetailActivity.
 */
package net.ralnorex.yjsp2p.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.SubjectBean;
import net.ralnorex.yjsp2p.app.adapter.SubjectListAdapter;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/** 
* 散标列表
*/
public class SubjectListActivity extends BaseActivity {
	
	/**
	 * Shared with the adapter built in initView; it is refilled in place rather than replaced, so
	 * the adapter keeps seeing the current data.
	 */
	private List<SubjectBean> subjects=new ArrayList<SubjectBean>();
	private ZrcListView mListview;
	private SubjectListAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_subject_list);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		getSubjectList();
	}
	
	/**
	 * Uses adapter and mListview, so it relies on initView having assigned them before the first
	 * onResume; the callback both refreshes the rows and ends the refresh animation with a success
	 * or failure message.
	 */
	private void getSubjectList(){
		Core core = new Core();
		core.getSubjectList(12, new CallbackListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object data) {
				// Clear then addAll replaces the whole list with the latest result, so repeated
				// refreshes never pile up duplicate rows.
				subjects.clear();
				subjects.addAll((List<SubjectBean>)data);
				adapter.notifyDataSetChanged();
				
				// An empty response still counts as a successful refresh, only with the
				// no-more-data text instead of the loaded text.
				if (subjects.size()<=0) {
					mListview.setRefreshSuccess("没有更多数据");
				} else {
					mListview.setRefreshSuccess("加载成功"); 
				}
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(SubjectListActivity.this, message, Toast.LENGTH_LONG).show();
				// Ends the header's refresh state with the failure text; the rows already in
				// subjects stay as they were.
				mListview.setRefreshFail(message);
			}
		});
	}
	
	
	@Override
	protected void initView() {
		getCenterTextView().setText("散标投资");
		
		mListview = (ZrcListView) findViewById(R.id.listview_subject_list);
		adapter = new SubjectListAdapter(subjects, this);
		mListview.setAdapter(adapter);
		setZrcListViewStyle();
		
		// Pull-down runs the same fetch as onResume, so both paths share one success and failure
		// handling.
		mListview.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				getSubjectList();
			}
		});
	}
	
	public void setZrcListViewStyle() {
		// 设置头部动画样式
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0x77000000);
		header.setCircleColor(0xfff9bf03);
		mListview.setHeadable(header);

		// 设置底部动画样式
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		mListview.setFootable(footer);
		mListview.setItemAnimForTopIn(R.anim.topitem_in);
		mListview.setItemAnimForBottomIn(R.anim.bottomitem_in);
	}
	
	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		
		mListview.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				// position is used directly as an index into subjects.
				SubjectBean subject=subjects.get(position);
				// Each field goes under its own key, so SubjectDetailActivity receives the subject
				// as separate extras rather than as one object.
				Intent intent = new Intent(SubjectListActivity.this, SubjectDetailActivity.class);
				intent.putExtra("id", subject.getId());
				intent.putExtra("title", subject.getTitle());
				intent.putExtra("minInvestAmount", subject.getMinInvestAmount());
				intent.putExtra("amount", subject.getAmount());
				intent.putExtra("annualRate", subject.getAnnualRate());
				intent.putExtra("term", subject.getTerm());
				intent.putExtra("termUnit", subject.getTermUnit());
				intent.putExtra("orderNum", subject.getOrderNum());
				intent.putExtra("repaymentMethod", subject.getRepaymentMethod());
				intent.putExtra("finishedRate", subject.getFinishedRate());
				intent.putExtra("validityPeriodFormat", subject.getValidityPeriodFormat());
				intent.putExtra("status", subject.getStatus());
				intent.putExtra("description", subject.getDescription());
				intent.putExtra("purpose", subject.getPurpose());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header's left image is the only view handled here, and it closes the list.
		case R.id.iv_head_left:
			finish();
			break;
		default:
			break;
		}
	}
	
}
