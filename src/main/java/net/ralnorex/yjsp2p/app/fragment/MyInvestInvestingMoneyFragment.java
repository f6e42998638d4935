/*
 * Shows investment records requested with type argument 1 as a paged pull-to-refresh list, three
 * records per page. Pulling down calls getInvestingMoney, which sets page to 1 and replaces
 * investList. Scrolling to the end calls getInvestingMoneyLoadMore, which moves to the next page
 * and appends to investList. investList is the list given to the adapter, so it is changed in
 * place and each change is followed by notifyDataSetChanged. The parent fragment calls
 * getInvestMoneyNetworkData to force a reload after login.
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
import net.ralnorex.yjsp2p.app.adapter.MyInvestInvestingMoneyAdapter;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class MyInvestInvestingMoneyFragment extends Fragment {
	private ZrcListView zrclistview_investing_money;// 投标中ListView
	private FragmentActivity activity;
	private MyInvestInvestingMoneyAdapter investingMoneyAdapter;// 投标中adapter
	/**
	 * The list passed to the adapter. It is only cleared and appended to, never reassigned, so the
	 * adapter keeps seeing it.
	 */
	private ArrayList<InvestRecordBean> investList = new ArrayList<InvestRecordBean>();
	private Core core;
	/**
	 * page is the last page requested; pageSize is both the request size and the "short page"
	 * threshold that ends load-more.
	 */
	private int page = 0, pageSize = 3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_investing_money, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		activity = getActivity();
		core = new Core();
		initView();
	}
	
	private void initView() {
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		zrclistview_investing_money = (ZrcListView)getView().findViewById(R.id.zrclistview_investing_money);
		setZrcListViewStyle(zrclistview_investing_money);
		setInvestingMoneyOnStartListener();
		investingMoneyAdapter = new MyInvestInvestingMoneyAdapter(investList, activity);
		zrclistview_investing_money.setAdapter(investingMoneyAdapter);
	}
	
	/**
	 * Name: getInvestMoneyNetworkData请求数据
	 */
	public void getInvestMoneyNetworkData(){
		// Replaces the Core instance before reloading; later refresh and load-more calls use this
		// new one.
		core = new Core();
		getInvestingMoney();
	}
	
	private void setInvestingMoneyOnStartListener() {
		// 下拉刷新事件回调（如果要下拉刷新一定要设置此事件）
		zrclistview_investing_money.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				getInvestingMoney();
			}
		});
		// 加载更多事件回调（如果不设置此事件则不会开启加载功能）
		zrclistview_investing_money.setOnLoadMoreStartListener(
				new ZrcListView.OnStartListener() {
					@Override
					public void onStart() {
						getInvestingMoneyLoadMore();
					}
				});
	}
	
	/**
	 * -----------------------------------以下为请求数据-----------------------------------------
	 * 
	 * 
	 */
	
	/**
	 * Name: getInvestingMoney请求数据
	 */
	private void getInvestingMoney() {
		// A refresh always restarts from page 1, whatever page load-more had reached.
		page = 1;
		// The third argument, 1, separates this list's request from the sibling fragments, which
		// pass 3 and 5.
		core.getInvestmentRecord(page, pageSize, 1, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				ArrayList<InvestRecordBean> investRecords = (ArrayList<InvestRecordBean>)data;
				// Clearing before adding makes a refresh replace the list instead of appending
				// duplicates of page 1.
				investList.clear();
				investList.addAll(investRecords);
				investingMoneyAdapter.notifyDataSetChanged();
				if(investRecords.size() == 0){
					zrclistview_investing_money.setRefreshSuccess("没有更多数据");
				}else{
					zrclistview_investing_money.setRefreshSuccess("加载成功"); 
				}
				// 开启加载更多
				zrclistview_investing_money.startLoadMore();
				if(investRecords.size() < pageSize){
					zrclistview_investing_money.stopLoadMore();
				}
			}
			@Override
			public void onFailure(String message) {
				zrclistview_investing_money.setRefreshSuccess(message);
			}
		});
	}
	
	/**
	 * Name: getInvestingMoneyLoadMore请求数据
	 */
	private void getInvestingMoneyLoadMore() {
		// Incremented before the request so the callback's data belongs to the new page.
		page++;
		core.getInvestmentRecord(page, pageSize, 1, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				ArrayList<InvestRecordBean> investRecords = (ArrayList<InvestRecordBean>)data;
				investList.addAll(investRecords);
				investingMoneyAdapter.notifyDataSetChanged();
				// 通知加载更多完成
				zrclistview_investing_money.setLoadMoreSuccess();
				// A page with fewer than 3 records is taken as the last one; an exactly full final
				// page leaves load-more on for one more empty request.
				if(investRecords.size() < pageSize){
					zrclistview_investing_money.stopLoadMore();
				}
			}
			@Override
			public void onFailure(String message) {
				// Undoes the increment, so after a failed request for page 3, page is back to 2
				// and the next attempt asks for page 3 again.
				page--;
				// Called on failure as well, to end the footer's loading state before the toast is
				// shown.
				zrclistview_investing_money.setLoadMoreSuccess();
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
