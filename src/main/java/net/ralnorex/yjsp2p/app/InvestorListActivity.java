/*
 * Pages through the investments recorded against one subject id in a pull-to-refresh list. The id
 * comes from the launching intent or, after recreation, from saved state. Refresh reloads page one
 * into investorLists, the list that backs the adapter, and load-more fetches the next page and
 * appends it to that same list. The list widget's refresh and load-more listeners start both
 * requests. Each callback ends the widget's current state with success, fail or stop so its
 * indicator is updated.
 */
package net.ralnorex.yjsp2p.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.GetInvestmentListBySubjectBean;
import net.ralnorex.yjsp2p.api.responsebean.GetInvestmentListBySubject_DataBean;
import net.ralnorex.yjsp2p.app.adapter.InvestorListAdapter;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class InvestorListActivity extends BaseActivity {
	private ZrcListView zlv_investor_list;
	
	private InvestorListAdapter adapter;
	
	/**
	 * An id of 0 means no subject was supplied, and both loaders then return without sending a
	 * request.
	 */
	private long id;
	private int pageNo = 1;
	private int pageSize = 15;
	
	/**
	 * This list is handed to the adapter by reference, so the callbacks change it in place and
	 * then call notifyDataSetChanged instead of building a new list.
	 */
	private List<GetInvestmentListBySubject_DataBean> investorLists = new ArrayList<GetInvestmentListBySubject_DataBean>();
	private Core core = new Core();
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that a recreated activity shows the same subject even without its original
		// intent.
		outState.putLong("id", id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added to the application's shared activity list here and removed again in onDestroy.
		MainApplication.activitys.add(this);
		if (savedInstanceState != null) {
			id = savedInstanceState.getLong("id", 0);
		} else {
			id = this.getIntent().getLongExtra("id", 0);
		}
		setContentLayout(R.layout.activity_invesor_list);
	}

	@Override
	protected void initView() {
		this.setCenterText("投资列表");
		zlv_investor_list = (ZrcListView)this.findViewById(R.id.zlv_investor_list);
		
		adapter = new InvestorListAdapter(this, this.investorLists);
		zlv_investor_list.setAdapter(adapter);
		
		setZrcListViewStyle(zlv_investor_list);
		zlv_investor_list.refresh();
	
		zlv_investor_list.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				investorListRefresh();
			}
		});
		zlv_investor_list.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				investorListLoadMore();				
			}
		});
	}

	@Override
	protected void registerListener() {
		this.getLeftImageView().setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_head_left:
				this.finish();
				break;
			default:
				break;
		}
	}
	
	private void investorListRefresh() {
		if (id == 0) {
			return;
		}
		// Refresh always restarts at page 1, so the next load-more asks for page 2.
		this.pageNo = 1;
		core.getInvestmentListBySubjectResult(id, pageNo, pageSize, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				GetInvestmentListBySubjectBean investorListBeans = (GetInvestmentListBySubjectBean)data;
				List<GetInvestmentListBySubject_DataBean> investorLists = investorListBeans.getData();
				// An empty page or a zero total still clears the old rows, so data from an earlier
				// refresh does not stay on screen.
				if (investorLists.size() == 0 || investorListBeans.getTotalCount() == 0) {
					InvestorListActivity.this.investorLists.clear();
					adapter.notifyDataSetChanged();
					zlv_investor_list.setRefreshSuccess("没有更多数据"); 
					return;
				}				
				InvestorListActivity.this.investorLists.clear();
				InvestorListActivity.this.investorLists.addAll(investorLists);
				adapter.notifyDataSetChanged();
				zlv_investor_list.setRefreshSuccess("数据加载成功"); 
				// Load-more is enabled only when page one came back full and the total exceeds one
				// page. With pageSize 15, a total of 40 and 15 rows returned, it starts. With a
				// total of 15 it stays off.
				if (investorLists.size() == pageSize && investorListBeans.getTotalCount() > pageSize) {
					zlv_investor_list.startLoadMore(); //开启LoadingMore功能
				}
			}
			
			@Override
			public void onFailure(String message) {
				zlv_investor_list.setRefreshFail(message);
			}
		});
	}
	
	private void investorListLoadMore() {
		if (id == 0) {
			return;
		}
		// The page number is advanced before the request is sent, and refresh sets it back to 1.
		pageNo++;
		core.getInvestmentListBySubjectResult(id, pageNo, pageSize, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				GetInvestmentListBySubjectBean investorListBeans = (GetInvestmentListBySubjectBean)data;
				List<GetInvestmentListBySubject_DataBean> investorLists = investorListBeans.getData();
				if (investorLists.size() == 0 || investorListBeans.getTotalCount() == 0) {
					zlv_investor_list.stopLoadMore(); 
					return;
				}
				InvestorListActivity.this.investorLists.addAll(investorLists);
				adapter.notifyDataSetChanged();
				// Load-more stops once the accumulated rows equal the server's total. With a total
				// of 40 and pageSize 15, page 3 adds 10 rows, the list reaches 40, and loading
				// stops.
				if (investorListBeans.getTotalCount() == InvestorListActivity.this.investorLists.size()) {
					zlv_investor_list.stopLoadMore(); 
				}
				zlv_investor_list.setLoadMoreSuccess();
			}
			
			@Override
			public void onFailure(String message) {
				// On failure the error is shown and load-more is stopped, so the footer does not
				// keep waiting.
				Toast.makeText(InvestorListActivity.this, "加载更多失败，" + message, Toast.LENGTH_LONG).show();
				zlv_investor_list.stopLoadMore();
			}
		});
	}
	
	/**
	 * Sets the header and footer indicators and the item entry animations for the given list.
	 * initView calls it after attaching the adapter and before the first refresh.
	 */
	public void setZrcListViewStyle(ZrcListView listView){
      //设置样式
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		listView.setHeadable(header);
		//设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		listView.setFootable(footer); 
		
		// 设置列表项出现动画（可选）
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
