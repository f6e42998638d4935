/*
 * Confirms a withdrawal: it shows the requested amount, the fee and the amount that will arrive,
 * takes the trade password and submits through Core.withdrawals. amount and withdrawFee come from
 * the Intent or, after recreation, from the Bundle written by onSaveInstanceState, and must be set
 * before initView reads them. On success the screen closes and MyAccountFragment.getNetworkData is
 * called; a wrong-password error clears the password field.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.WithdrawalsBean;
import net.ralnorex.yjsp2p.app.fragment.MyAccountFragment;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.Util;

/** 
* 提交提现
*/
public class SubmitWithdrawActivity extends Activity implements View.OnClickListener{

	private double withdrawFee;//手续费
	/**
	 * Kept as the string received from the Intent; it is sent to Core.withdrawals unchanged and
	 * parsed only for the net-amount display.
	 */
	private String amount;//提现金额
	private TextView textview_tixianjine;
	private TextView textview_kouchujine;
	private TextView textview_shijidaozhang;
	private TextView textview_forgetdealpwd;
	private EditText edittext_dealPwd;
	
	private String dealPwd;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putDouble("withdrawFee", withdrawFee);
		outState.putString("amount", amount);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activitys.add(this);
		// The layout is set before initView and registerListener, whose findViewById calls need
		// it.
		setContentView(R.layout.activity_submit_withdraw);
		
		if (savedInstanceState!=null) {
			withdrawFee=savedInstanceState.getDouble("withdrawFee");
			amount=savedInstanceState.getString("amount");
		} else {
			amount=getIntent().getStringExtra("amount");
			withdrawFee=getIntent().getDoubleExtra("withdrawFee", 0);
		}
		initView();
		registerListener();
	}
	
	private void registerListener() {
		findViewById(R.id.imageview_back).setOnClickListener(this);
		findViewById(R.id.textview_submit_withdraw).setOnClickListener(this);
		findViewById(R.id.textview_cancel).setOnClickListener(this);
		findViewById(R.id.textview_forgetdealpwd).setOnClickListener(this);
	}
	
	private void initView() {
		textview_tixianjine=(TextView) findViewById(R.id.textview_tixianjine);
		textview_tixianjine.setText(Util.fmtMicrometer(amount));
		textview_kouchujine=(TextView) findViewById(R.id.textview_kouchujine);
		// The fee is shown as the raw double text, without the thousands formatting used for the
		// amounts.
		textview_kouchujine.setText(withdrawFee+"");
		textview_shijidaozhang=(TextView) findViewById(R.id.textview_shijidaozhang);
		edittext_dealPwd=(EditText) findViewById(R.id.edittext_dealPwd);
		// The net arrival is amount minus fee: an amount of 1000 with a fee of 2.0 gives 998.0
		// before formatting.
		textview_shijidaozhang.setText(Util.fmtMicrometer((Double.valueOf(amount)-withdrawFee)+""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_cancel:
			finish();
			break;
		case R.id.imageview_back:
			finish();
			break;
		case R.id.textview_submit_withdraw:
			dealPwd=edittext_dealPwd.getText().toString().trim();
			// Only emptiness is checked here; the password itself is judged by the server response
			// handled in withdraw.
			if(dealPwd.length()==0){
				Toast.makeText(getApplicationContext(), "请输入交易密码！", Toast.LENGTH_SHORT).show();
			}else{
				withdraw();
			}
			break;
		case R.id.textview_forgetdealpwd:
			Intent intent = new Intent(getApplicationContext(), FindBusinessPwd1Activity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void withdraw(){
		final ProgressDialog dialog=Util.showProgressDialog(this, "正在提现...", "请稍候");
		Core core=new Core();
		core.withdrawals(amount, dealPwd, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				WithdrawalsBean withdrawalsBean=(WithdrawalsBean)data;
				if (withdrawalsBean.isSuccess()) {
					Toast.makeText(SubmitWithdrawActivity.this, "提现申请成功", Toast.LENGTH_LONG).show();
					SubmitWithdrawActivity.this.finish();
					// The account data refresh is triggered through a static call after this
					// screen finishes.
					MyAccountFragment.getNetworkData();
				}else {
					String errMsg = withdrawalsBean.getErrMsg();
					Toast.makeText(SubmitWithdrawActivity.this, errMsg, Toast.LENGTH_LONG).show();
					// The error text is matched against the incorrect-trade-password message, so
					// only that case clears the field; other errors keep the entry.
					if(errMsg.toString().contains("交易密码不正确")){
						edittext_dealPwd.setText("");
					}
				}
			}
			
			@Override
			public void onFailure(String message) {
				dialog.cancel();
				Toast.makeText(SubmitWithdrawActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
