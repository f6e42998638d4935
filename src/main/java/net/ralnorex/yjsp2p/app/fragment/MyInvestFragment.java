/*
 * Hosts three child list fragments for the "my investments" screen and shows one at a time,
 * selected by three top text buttons. onActivityCreated registers a login broadcast receiver,
 * takes the activity's support fragment manager, then binds views. initView finds the three
 * children in that manager by layout id and selects tab 0. checkTopButton hides all three children
 * in one transaction, shows the chosen one, and recolors the buttons and the heading. When a login
 * broadcast arrives while Global.LOGIN_SUCC is true, each child is told to reload its first page.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.Global;

@SuppressLint("NewApi")
public class MyInvestFragment extends Fragment implements View.OnClickListener {
	/**
	 * Root view from onCreateView, kept so onActivityCreated can hand it to initView.
	 */
	private View view;
	private FragmentManager manager;
	private FragmentTransaction ft;
	private TextView textview_huikuanzhong,	// 我的投资-回款中button
					 textview_toubiaozhong,	// 我的投资-投标中button
					 textview_jieqing,		// 我的投资-结清button
					 textview_subject_sort;	// 我的投资-项目排列
	
	private FragmentActivity activity;
	/**
	 * Static, so these references are shared by every instance of this class and are overwritten
	 * each time initView runs.
	 */
	private static MyInvestInvestingMoneyFragment myInvestInvestingMoney;
	private static MyInvestReturningMoneyFragment myInvestReturningMoney;
	private static MyInvestSettleMoneyFragment myInvestSettleMoney;
	/**
	 * Starts at -1 so the first checkTopButton(0) from initView is not treated as a repeat.
	 * Afterwards it holds 0, 1 or 2 for the visible tab.
	 */
	private int last_position = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root.
		return view = inflater.inflate(R.layout.fragment_my_invest, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		activity = getActivity();
		
		// Registered on the host activity, so it must be unregistered from that same activity;
		// onDestroy does this.
		registerBoradcastReceiver();
		
		// The children are looked up through the activity's manager, not the child fragment
		// manager, so the ids below must resolve there. initView depends on this being set first.
		manager = activity.getSupportFragmentManager();
		
		initView(view);
	}
	
	private void initView(View v){
		textview_huikuanzhong = (TextView) v.findViewById(R.id.textview_huikuanzhong);
		textview_toubiaozhong = (TextView) v.findViewById(R.id.textview_toubiaozhong);
		textview_jieqing = (TextView) v.findViewById(R.id.textview_jieqing);
		textview_subject_sort = (TextView) v.findViewById(R.id.textview_subject_sort);
		
		// Each cast assumes the fragment declared under that id has the matching type; a mismatch
		// throws ClassCastException here.
		myInvestInvestingMoney = (MyInvestInvestingMoneyFragment) manager.findFragmentById(R.id.fragment_investing_money);
		myInvestReturningMoney = (MyInvestReturningMoneyFragment) manager.findFragmentById(R.id.fragment_returning_money);
		myInvestSettleMoney = (MyInvestSettleMoneyFragment) manager.findFragmentById(R.id.fragment_settle_money);
		
		textview_huikuanzhong.setOnClickListener(this);
		textview_toubiaozhong.setOnClickListener(this);
		textview_jieqing.setOnClickListener(this);
		
		// Selects the returning-money tab as the default view.
		checkTopButton(0);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_huikuanzhong:
			// 回款中
			checkTopButton(0);
			break;
		case R.id.textview_toubiaozhong:
			// 投标中
			checkTopButton(1);
			break;
		case R.id.textview_jieqing:
			// 结清
			checkTopButton(2);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 切换顶部菜单
	 * @param position
	 */
	private void checkTopButton(int position){
		// Tapping the tab that is already selected does nothing, so no empty transaction is
		// committed.
		if(last_position != position){
			last_position = position;
			// Hiding all three first leaves exactly one visible after the show below, because at
			// most one position branch matches. For a position outside 0–2 all three stay hidden.
			ft = manager.beginTransaction().hide(myInvestInvestingMoney)
							 .hide(myInvestReturningMoney)
							 .hide(myInvestSettleMoney);
			// Every button is reset to text_color2, then only the chosen one is raised to
			// text_color3.
			textview_huikuanzhong.setTextColor(activity.getResources().getColor(R.color.text_color2));
			textview_toubiaozhong.setTextColor(activity.getResources().getColor(R.color.text_color2));
			textview_jieqing.setTextColor(activity.getResources().getColor(R.color.text_color2));
			
			// Position 0 maps to the returning list, 1 to the investing list and 2 to the settled
			// list, matching onClick.
			if(position == 0){
				// 回款中
				textview_huikuanzhong.setTextColor(activity.getResources().getColor(R.color.text_color3));
				textview_subject_sort.setText("回款中项目");
				ft.show(myInvestReturningMoney);
			}
			
			if(position == 1){
				// 投标中
				textview_toubiaozhong.setTextColor(activity.getResources().getColor(R.color.text_color3));
				textview_subject_sort.setText("投标中项目");
				ft.show(myInvestInvestingMoney);
			}
			
			if(position == 2){
				// 结清的
				textview_jieqing.setTextColor(activity.getResources().getColor(R.color.text_color3));
				textview_subject_sort.setText("结清项目");
				ft.show(myInvestSettleMoney);
			}
			
			// Commits the hide/show set; the fragment manager applies it asynchronously, not
			// within this call.
			ft.commit();
		}
	}
	
	/**
	 * Name: 请求数据
	 */
	private void getMyInvestNetworkData(){
		// Each child call resets its own page to 1 and replaces its list, so all three tabs are
		// reloaded, not just the visible one.
		myInvestInvestingMoney.getInvestMoneyNetworkData();
		myInvestReturningMoney.getReturningMoneyNetworkData();
		myInvestSettleMoney.getSettleMoneyNetworkData();
	}
	
	public void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		// Only broadcasts whose action equals this exact string reach the receiver.
		myIntentFilter.addAction("net.ralnorex.yjsp2p.login");
		activity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	// 登录成功后重新请求数据
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("net.ralnorex.yjsp2p.login")){				
				// The broadcast alone does not trigger a reload; the global login flag must also
				// be true when it is received.
				if(Global.LOGIN_SUCC){
					getMyInvestNetworkData();
				}
			}
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onActivityCreated, on the same activity.
		activity.unregisterReceiver(mBroadcastReceiver);
	}
}
