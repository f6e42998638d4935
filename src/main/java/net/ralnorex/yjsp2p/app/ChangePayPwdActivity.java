/*
 * Changes the trading password. verifyChangePwd first validates the three trimmed fields locally:
 * null means they pass, and any other result is shown as a toast. checkOldPwd then confirms the
 * old trading password with the server, and only after that does changePayPwd submit the new one.
 * The calls are chained through callbacks, so each step runs only after the one before it
 * succeeded. On success the shared account-security state is updated and the account page is asked
 * to reload before the screen closes. Any failure shows a toast and keeps the screen open.
 */
package net.ralnorex.yjsp2p.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.CheckOldBusinessPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.UpdateBusinessPwdBean;
import net.ralnorex.yjsp2p.app.fragment.MyAccountFragment;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.core.ParameterVerification;
import net.ralnorex.yjsp2p.model.Global;

/**
 * 修改交易密码
 */
public class ChangePayPwdActivity extends BaseActivity {

	private EditText edittext_oldpwd;
	private EditText edittext_newpwd1;
	private EditText edittext_newpwd2;
	private Core core;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_change_paypwd);
		core = new Core();
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("修改交易密码");
		edittext_oldpwd = (EditText) findViewById(R.id.edittext_oldpwd);
		edittext_newpwd1 = (EditText) findViewById(R.id.edittext_newpwd1);
		edittext_newpwd2 = (EditText) findViewById(R.id.edittext_newpwd2);
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		findViewById(R.id.button_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.button_submit:
			String verifyChangePwd = ParameterVerification.verifyChangePwd(
					edittext_oldpwd.getText().toString().trim(),
					edittext_newpwd1.getText().toString().trim(),
					edittext_newpwd2.getText().toString().trim());
			if(verifyChangePwd == null) {
				// 密码合格时，联网检测旧密码是否正确。
				checkOldPwd();
			} else {
				Toast.makeText(this, verifyChangePwd, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	// 联网检测旧密码是否正确。
	private void checkOldPwd() {
		// Checks against the trading-password endpoint, not the login one. A false isSuccess shows
		// the server's message and stops here.
		core.getCheckOldBusinessPwdResult(edittext_oldpwd.getText().toString().trim(), new CallbackListener() {
			
			@Override
			public void onSuccess(Object data) {
				CheckOldBusinessPwdBean checkOldBusinessPwdBean = (CheckOldBusinessPwdBean) data;
				if(checkOldBusinessPwdBean.isSuccess()) {
					// 旧密码正确时，修改交易密码
					changePayPwd();
					
				} else {
					Toast.makeText(ChangePayPwdActivity.this, checkOldBusinessPwdBean.getErrMsg(), Toast.LENGTH_LONG).show();
				}
					
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(ChangePayPwdActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	// 联网修改交易密码
	protected void changePayPwd() {
		// Only the first new-password field is sent.
		core.getUpdateBusinessPwdResult(edittext_newpwd1.getText().toString().trim(), new CallbackListener() {
			
			@Override
			public void onSuccess(Object data) {
				UpdateBusinessPwdBean updateBusinessPwdBean = (UpdateBusinessPwdBean) data;
				if(updateBusinessPwdBean.isSuccess()) {
					Toast.makeText(ChangePayPwdActivity.this, "修改成功", Toast.LENGTH_LONG).show();
					// Sets the pwdDifferent flag in the shared security bean and then calls the
					// account page's static reload, so later readers of Global see the change.
					Global.accountSecurityBean.setPwdDifferent(true);
					MyAccountFragment.getNetworkData();
					finish();
				} else {
					Toast.makeText(ChangePayPwdActivity.this, updateBusinessPwdBean.getErrMsg(), Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(String message) {
				Toast.makeText(ChangePayPwdActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

}
