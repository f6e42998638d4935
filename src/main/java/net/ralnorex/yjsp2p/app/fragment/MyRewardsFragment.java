/*
 * Shows a user's reward money split into a rewards figure, an activated figure and a
 * not-yet-activated figure. onActivityCreated captures the host activity, creates a Core and
 * caches the three text views. getRewordInfo then asks Core for the virtual-reward record and
 * fills those views in its success callback, or toasts the error text on failure. initView must
 * have run first, because the callback writes straight to the cached views.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.QueryVirtualByIdBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;

public class MyRewardsFragment extends Fragment {
	private Core core;
	private FragmentActivity activity;
	/**
	 * Cached by initView; they stay null until onActivityCreated has run.
	 */
	private TextView textview_rewardsMoney,textview_not_activeMoney,textview_activeMoney;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_rewards, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		core = new Core();
		// Runs here rather than in onCreateView because getView() only returns the inflated layout
		// after onCreateView has returned.
		initView();
	}
	
	private void initView(){
		textview_rewardsMoney = (TextView)getView().findViewById(R.id.textview_rewardsMoney);
		textview_not_activeMoney = (TextView)getView().findViewById(R.id.textview_not_activeMoney);
		textview_activeMoney = (TextView)getView().findViewById(R.id.textview_activeMoney);
	}
	
	public void getRewordInfo(){
		core.getQueryVirtualByIdResult(new CallbackListener() {
					
					@Override
					public void onSuccess(Object data) {
						QueryVirtualByIdBean queryVirtualByIdBean = (QueryVirtualByIdBean) data;
						int investStatus = queryVirtualByIdBean.getInvestStatus();
						int activateStatus = queryVirtualByIdBean.getActivateStatus();
						// Keeps at least one integer digit and always two decimals, so 0.5 prints
						// as "0.50" and 1234.5 as "1234.50".
						DecimalFormat df = new DecimalFormat("##0.00");
						
						// 正在投标
						if (investStatus !=2) {
							textview_rewardsMoney.setText(df.format(0.00)+"");
							// 完全激活
							if (activateStatus ==1) {
								textview_activeMoney.setText(df.format(queryVirtualByIdBean.getInterest())+"");
								textview_not_activeMoney.setText(df.format(0.00)+"");
							}else {
								textview_activeMoney.setText(df.format(0.00)+"");
								textview_not_activeMoney.setText(df.format(queryVirtualByIdBean.getInterest())+"");
							}
						}else {
							//完全激活
							if (activateStatus ==1) {
								textview_rewardsMoney.setText(df.format(queryVirtualByIdBean.getInterest())+"");
								textview_activeMoney.setText(df.format(queryVirtualByIdBean.getInterest())+"");
								textview_not_activeMoney.setText(df.format(0.00)+"");
							}else {
								textview_rewardsMoney.setText(df.format(0.00)+"");
								textview_activeMoney.setText(df.format(0.00)+"");
								textview_not_activeMoney.setText(df.format(queryVirtualByIdBean.getInterest())+"");
							}
							
						}
						
						
					}
					
					@Override
					public void onFailure(String errorInfo) {
						// Uses the activity captured in onActivityCreated as the toast context.
						Toast.makeText(activity, errorInfo, Toast.LENGTH_LONG).show();
					}
				});
	}
}
