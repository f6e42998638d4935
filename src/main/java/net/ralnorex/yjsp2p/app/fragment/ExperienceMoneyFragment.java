/*
 * Shows one offer and lets the user bid on it through Core. onActivityCreated creates the Core and
 * wires the views. getData asks Core for the offer and fills in the amount, rate, term and
 * interest, showing the bid view only while investStatus is 0. invest shows a progress dialog and
 * asks Core to place the bid. On a true result it calls getData again so the screen reflects the
 * new state.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.QueryVirtualByIdBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 体验金
 */
public class ExperienceMoneyFragment extends Fragment {
	private TextView textview_tiyanjine,textview_lilv,textview_qixian,textview_yuqishouyi,textview_toubiao;
	private FragmentActivity activity;
	private Core core;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_experience_money, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		activity=getActivity();
		super.onActivityCreated(savedInstanceState);
		// core must exist before getData or invest runs, and either one called before this point
		// would hit a null core.
		core=new Core();
		initView();
	}
	
	
	public void getData() {
		  core.getQueryVirtualByIdResult(new CallbackListener() {
			
			@Override
			public void onSuccess(Object data) {
				// Core has to hand back a QueryVirtualByIdBean here, since any other type throws
				// ClassCastException.
				QueryVirtualByIdBean exp=(QueryVirtualByIdBean) data;
				textview_tiyanjine.setText(Util.fmtMicrometer(exp.getAvailableAmount() + ""));
				textview_lilv.setText(exp.getAnnualRate() + "%");
				textview_qixian.setText(exp.getTerm() + "");
				textview_yuqishouyi.setText(exp.getInterest() + "");
				// An investStatus of 0 shows the bid view, and any other value hides it.
				if (exp.getInvestStatus()==0) {
					textview_toubiao.setVisibility(View.VISIBLE);
				}else {
					textview_toubiao.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				
			}
		});
	}
	
	private void initView() {
		// getView() is non-null here because onCreateView has returned before onActivityCreated
		// runs.
		textview_tiyanjine=(TextView)getView().findViewById(R.id.textview_tiyanjine);
		textview_lilv=(TextView)getView().findViewById(R.id.textview_lilv);
		textview_qixian=(TextView)getView().findViewById(R.id.textview_qixian);
		textview_yuqishouyi=(TextView)getView().findViewById(R.id.textview_yuqishouyi);
		textview_toubiao=(TextView)getView().findViewById(R.id.textview_toubiao);
		textview_toubiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				invest();
			}
		});
	}
	
	
	protected void invest() {
		// The dialog is cancelled in both callbacks, so it comes down whichever way Core answers.
		final ProgressDialog dialog=Util.showProgressDialog(activity,"正在投标...", "请稍候");
		core.getUpdateVirtualResult(new CallbackListener() {
			
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				// A null result would throw NullPointerException when unboxed by the if below.
				Boolean flag=(Boolean) data;
				if (flag) {
					Toast.makeText(activity, "投标成功", Toast.LENGTH_LONG).show();
					getData();
				}else {
					Toast.makeText(activity, "投标失败", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(String message) {
				dialog.cancel();
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
