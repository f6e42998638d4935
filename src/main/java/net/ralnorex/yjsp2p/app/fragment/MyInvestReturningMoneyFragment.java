/*
 * Shows investment records requested with type argument 3 as a paged pull-to-refresh list of three
 * records per page. A pull-down refresh runs getReturningMoney: page goes back to 1 and the
 * records replace returnList. Load-more runs getReturningMoneyLoadMore: page moves forward and
 * records are appended. returnList is the list handed to the adapter, so every edit is followed by
 * notifyDataSetChanged. The parent fragment calls getReturningMoneyNetworkData to reload after a
 * login broadcast.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.InvestRecordBean;
import net.ralnorex.yjsp2p.app.adapter.MyInvestAdapter;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class MyInvestReturningMoneyFragment extends Fragment {
	private ZrcListView zrclistview_returning_money;// 回款中ListView
	private FragmentActivity activity;
	private MyInvestAdapter returningMoneyAdapter;// 回款中adapter
	private Core core;
	/**
	 * The adapter's list. It is edited in place through clear and addAll, never replaced.
	 */
	private ArrayList<InvestRecordBean> returnList = new ArrayList<InvestRecordBean>();
	/**
	 * page holds the last page requested; pageSize 3 also serves as the threshold for detecting
	 * the final page.
	 */
	private int page = 0, pageSize = 3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_returning_money, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		activity = getActivity();
		core = new Core();
		initView();
	}
	
	/**
	 * Name: getReturningMoneyNetworkData请求数据
	 */
	public void getReturningMoneyNetworkData(){
		// A fresh Core is created before reloading, and later refresh and load-more requests also
		// go through it.
		core = new Core();
		getReturningMoney();
	}
	
	private void initView() {
		// Runs from onActivityCreated, after onCreateView, so getView() returns the inflated
		// layout.
		zrclistview_returning_money = (ZrcListView)(getView().findViewById(R.id.zrclistview_returning_money));
		setZrcListViewStyle(zrclistview_returning_money);
		setReturningMoneyOnStartListener();
		returningMoneyAdapter = new MyInvestAdapter(returnList, activity);
		zrclistview_returning_money.setAdapter(returningMoneyAdapter);
	}
	
	private void setReturningMoneyOnStartListener(){
		// 下拉刷新事件回调（如果要下拉刷新一定要设置此事件）
		zrclistview_returning_money.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				getReturningMoney();
			}
		});
		// 加载更多事件回调（如果不设置此事件则不会开启加载功能）
		zrclistview_returning_money.setOnLoadMoreStartListener(
				new ZrcListView.OnStartListener() {
					@Override
					public void onStart() {
						getReturningMoneyLoadMore();
					}
				});
	}
	
	/**
	 * Name: getReturningMoney请求数据
	 */
	private void getReturningMoney() {
		// Every refresh starts again at page 1, discarding how far load-more had gone.
		page = 1;
		// Type argument 3 is what makes this list differ from the sibling lists, which request 1
		// and 5.
		core.getInvestmentRecord(page, pageSize, 3, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				ArrayList<InvestRecordBean> investRecords = (ArrayList<InvestRecordBean>)data;	
				// Cleared first so a refresh shows only page 1 rather than adding it after the old
				// rows.
				returnList.clear();
				returnList.addAll(investRecords);
				returningMoneyAdapter.notifyDataSetChanged();
				if(investRecords.size() == 0){
					zrclistview_returning_money.setRefreshSuccess("没有更多数据");
				}else{
					zrclistview_returning_money.setRefreshSuccess("加载成功");
				}
				// 开启加载更多
				zrclistview_returning_money.startLoadMore();
				if(investRecords.size() < pageSize){
					zrclistview_returning_money.stopLoadMore();
				}
			}
			@Override
			public void onFailure(String message) {
				zrclistview_returning_money.setRefreshSuccess(message);
			}
		});
	}
	
	/**
	 * Name: getReturningMoneyLoadMore请求数据
	 */
	private void getReturningMoneyLoadMore() {
		// Advanced before the request, so a successful response is the records of the new page.
		page++;
		core.getInvestmentRecord(page, pageSize, 3, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				ArrayList<InvestRecordBean> investRecords = (ArrayList<InvestRecordBean>)data;	
				returnList.addAll(investRecords);
				returningMoneyAdapter.notifyDataSetChanged();
				// 通知加载更多完成
				zrclistview_returning_money.setLoadMoreSuccess();
				// Fewer than 3 records marks the end. If the last page holds exactly 3, one more
				// request returns nothing and then turns load-more off.
				if(investRecords.size() < pageSize){
					zrclistview_returning_money.stopLoadMore();
				}
			}
			@Override
			public void onFailure(String message) {
				// Rolls back the page number so a retry requests the same page. For example, a
				// failed request for page 2 returns page to 1, and the next load-more asks for
				// page 2 again.
				page--;
				// Ends the footer's loading state even though nothing was added.
				zrclistview_returning_money.setLoadMoreSuccess();
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Name: 设置下拉刷新样式
	 */
	public void setZrcListViewStyle(ZrcListView mListView){
		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(0x77000000);
		header.setCircleColor(0xfff9bf03);
		mListView.setHeadable(header);
		
		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(0xff33bbee);
		mListView.setFootable(footer);
		
		// 设置列表项出现动画（可选）
		mListView.setItemAnimForTopIn(R.anim.topitem_in);
		mListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
	}
	
}
