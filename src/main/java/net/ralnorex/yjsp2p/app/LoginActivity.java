/*
 * Signs a user in. The screen prefills the last saved user name, sends the name and password
 * through Core, and shows a progress dialog until the callback cancels it. An accepted login
 * triggers autoLogin, saves the name, and sets the Global login flags. It then returns
 * jumpPagePosition with LOGIN_RESULT_CODE, broadcasts the "net.ralnorex.yjsp2p.login" action, and
 * closes. The other buttons open password recovery or registration, and opening registration also
 * closes this screen.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.LoginBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.Util;

public class LoginActivity extends BaseActivity{ 
	private TextView textview_forgetpwd;
	private Button button_register;
	private Button button_login;
	
	private EditText edittext_username;
	private EditText edittext_pwd;
	
	private SharedPreferences sp;
	private String userName; 
	/**
	 * Read from the launching intent with 0 as the default, and handed back unchanged in the
	 * result intent.
	 */
	private int jumpPagePosition;
	private Core core;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取要跳转页面的位置
		jumpPagePosition = this.getIntent().getIntExtra("jumpPagePosition", 0);
		
		core = new Core();
		sp = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Gives an empty string when no name has been saved yet, which leaves the field blank.
		userName = sp.getString("userName", ""); 
		setContentLayout(R.layout.activity_login);
	}

	@Override
	protected void initView() {
		this.setCenterText("账户登录");
		hideRightImage();
		edittext_username = (EditText)this.findViewById(R.id.edittext_username);
		edittext_username.setText(userName);
		edittext_username.setHintTextColor(getResources().getColor(R.color.text_color6));
		
		edittext_pwd = (EditText)this.findViewById(R.id.edittext_pwd);
		edittext_pwd.setHintTextColor(getResources().getColor(R.color.text_color6));
		
		button_login = (Button)this.findViewById(R.id.button_login);
		textview_forgetpwd = (TextView)this.findViewById(R.id.textview_forgetpwd);
		button_register = (Button)this.findViewById(R.id.button_register);
	}

	@Override
	protected void registerListener() {
		this.getLeftImageView().setOnClickListener(this);
		button_login.setOnClickListener(this);
		textview_forgetpwd.setOnClickListener(this);
		button_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_head_left:
				this.finish();
				break;
			case R.id.button_login:
				// Unlike the password screens, the name and password are sent untrimmed and
				// without any local checks.
				final ProgressDialog dialog = Util.showProgressDialog(this, "正在登录...",  "请稍后");
				core.getLoginResult(edittext_username.getText().toString(), edittext_pwd.getText().toString(), 
						new CallbackListener() {
						// 成功
						@Override
						public void onSuccess(Object data) {
							dialog.cancel();
							LoginBean loginBean = (LoginBean)data;
							// On success the steps run in this order: autoLogin with the typed
							// values, save the name, set Global, set the result, broadcast, then
							// finish. setResult must run before finish for the caller to receive
							// it.
							if (loginBean.isResult()) {
								//跳转过来的登录成功后自动跳转到登录前的页面
								MainApplication.autoLogin(edittext_username.getText().toString(), 
															edittext_pwd.getText().toString());
								saveUserName();
								Intent intent = new Intent();
								Global.LOGIN_SUCC = true;
								Global.LOGIN_ACCOUNT = loginBean.getAccount();
								intent.putExtra("jumpPagePosition", jumpPagePosition);
								setResult(ActivityResultCode.LOGIN_RESULT_CODE, intent);
								//发送登录消息广播通知
								Intent intent2 = new Intent("net.ralnorex.yjsp2p.login");
								LoginActivity.this.sendBroadcast(intent2);
								LoginActivity.this.finish();
							}else{																																											
								// A refusal shows the server's errMsg and keeps the screen open
								// with the typed values.
								Toast.makeText(LoginActivity.this, loginBean.getErrMsg(), Toast.LENGTH_LONG)
								.show();
							}
						}

						@Override
						public void onFailure(String message) {
							dialog.cancel();
							Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG)
								.show();
						}
				});
				break;
			case R.id.textview_forgetpwd:
				// Recovery opens on top of this screen, so going back returns to the login screen.
				Intent intent = new Intent(this,FindLoginPwd1Activity.class);
				this.startActivity(intent);
				break;
			case R.id.button_register:
				// finish follows, so registration replaces this screen instead of stacking on top
				// of it.
				this.startActivity(new Intent(this, RegisterActivity.class));
				this.finish();
				break;
			default:
				break;
		}
	}

	/**
	 * commit writes synchronously. The stored "userName" is what onCreate prefills the next time
	 * the screen opens.
	 */
	protected void saveUserName() {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("userName", edittext_username.getText().toString());
		edit.commit();
	}
}
