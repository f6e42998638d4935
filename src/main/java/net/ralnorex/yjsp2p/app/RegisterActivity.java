/*
 * Registration screen that checks the form locally, then runs a chain of server checks before an
 * SMS code is sent, and finally registers and logs the user in. Tapping the SMS-code button runs
 * verify, then verifyNickName, checkPhoneNo and getValidateCode. Each of these steps is started
 * only from the previous step's successful callback. Submitting runs verify and then register,
 * whose success triggers login. login either reports the login back to the caller and broadcasts
 * it, or falls back to LoginActivity. Every request goes through the one Core created in onCreate,
 * and every step rereads the current text of the fields.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.CheckPhoneBean;
import net.ralnorex.yjsp2p.api.responsebean.LoginBean;
import net.ralnorex.yjsp2p.api.responsebean.RegisterBean;
import net.ralnorex.yjsp2p.api.responsebean.ValidateCodeBean;
import net.ralnorex.yjsp2p.api.responsebean.VerifyNickNameBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.core.ParameterVerification;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

	private EditText edittext_register_username;
	private EditText edittext_register_phonenumber;
	private EditText edittext_register_pwd1;
	private EditText edittext_register_pwd2;
	private EditText edittext_register_getPhoneAuthcode;
	private ImageView imageView_getPhoneAuthcode;
	private EditText edittext_register_authcode;
	private EditText edittext_register_spreadcode;
	private ImageView imageview_register_cheke;
	/**
	 * Starts true, so registration is allowed until the user toggles the agreement image off;
	 * onClick flips it and swaps the drawable to match.
	 */
	private boolean isAgree = true;
	private Core core;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		core = new Core();
		setContentLayout(R.layout.activity_register);
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("注册");
		edittext_register_username = (EditText) findViewById(R.id.edittext_register_username);
		edittext_register_phonenumber = (EditText) findViewById(R.id.edittext_register_phonenumber);
		edittext_register_pwd1 = (EditText) findViewById(R.id.edittext_register_pwd1);
		edittext_register_pwd2 = (EditText) findViewById(R.id.edittext_register_pwd2);
		edittext_register_getPhoneAuthcode = (EditText) findViewById(R.id.edittext_register_getPhoneAuthcode);
		imageView_getPhoneAuthcode = (ImageView) findViewById(R.id.imageView_getPhoneAuthcode);
		edittext_register_authcode = (EditText) findViewById(R.id.edittext_register_authcode);
		edittext_register_spreadcode = (EditText) findViewById(R.id.edittext_register_spreadcode);
		imageview_register_cheke = (ImageView) findViewById(R.id.imageview_register_cheke);
		// Loads an image code into the ImageView as soon as the views are bound; the same call
		// refreshes it when the image is tapped or when the server rejects the typed code.
		getImageAuthCode(imageView_getPhoneAuthcode);
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		imageView_getPhoneAuthcode.setOnClickListener(this);
		imageview_register_cheke.setOnClickListener(this);
		findViewById(R.id.textview_register_authcode).setOnClickListener(this);
		findViewById(R.id.textview_submit_register).setOnClickListener(this);
		findViewById(R.id.textview_register_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.imageView_getPhoneAuthcode:
			getImageAuthCode(imageView_getPhoneAuthcode);
			break;
		case R.id.imageview_register_cheke:
			isAgree = !isAgree;
			imageview_register_cheke.setImageResource(isAgree ? R.drawable.checked : R.drawable.checked_never);
			break;
		case R.id.textview_register_authcode:
			// The local checks must pass before any network request, and the server chain that
			// follows ends in sending the SMS code.
			if (verify()) {
				verifyNickName();
			}
			break;
		case R.id.textview_submit_register:
			if (verify()) {
				register();
			}
			break;
		case R.id.textview_register_login:
			startActivity(new Intent(this, LoginActivity.class));
			// Finishing here keeps this screen out of the back stack behind the login screen.
			finish();
			break;
		default:
			break;
		}
	}

	private String text(EditText editText) {
		// The text is trimmed, so input made only of spaces counts as empty in verify and
		// register.
		return editText.getText().toString().trim();
	}

	// 检查注册参数
	private boolean verify() {
		// verifyRegister returns null when all five values pass and otherwise a message, which is
		// shown as a toast; the SMS code and the spread code are not part of this check.
		String error = ParameterVerification.verifyRegister(text(edittext_register_username),
				text(edittext_register_phonenumber), text(edittext_register_getPhoneAuthcode),
				text(edittext_register_pwd1), text(edittext_register_pwd2));
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	// 昵称唯一，手机号未注册后，发送短信验证码
	private void verifyNickName() {
		core.getVerifyNickNameResult(text(edittext_register_username), new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				VerifyNickNameBean verifyNickNameBean = (VerifyNickNameBean) data;
				// Only a nickname the server accepts moves on to the phone check; otherwise the
				// server's message is shown.
				if (verifyNickNameBean.isSuccess()) {
					checkPhoneNo();
				} else {
					Toast.makeText(RegisterActivity.this, verifyNickNameBean.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void checkPhoneNo() {
		core.getCheckPhoneNoResult(text(edittext_register_phonenumber), new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				CheckPhoneBean checkPhoneBean = (CheckPhoneBean) data;
				if (checkPhoneBean.isSuccess()) {
					// The SMS request is sent only after both the nickname and the phone number
					// have passed the server checks.
					getValidateCode();
				} else {
					Toast.makeText(RegisterActivity.this, checkPhoneBean.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void getValidateCode() {
		// Sends the phone number together with the code the user typed from the image.
		core.getValidateCodeResult(text(edittext_register_phonenumber),
				text(edittext_register_getPhoneAuthcode), new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				ValidateCodeBean validateCodeBean = (ValidateCodeBean) data;
				if (validateCodeBean.isSuccess()) {
					Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegisterActivity.this, validateCodeBean.getErrMsg(), Toast.LENGTH_SHORT).show();
					// A rejected request loads a fresh image, so the user must type the new code
					// before trying again.
					getImageAuthCode(imageView_getPhoneAuthcode);
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void register() {
		// The SMS code is checked here rather than in verify, because verify also runs before the
		// code has been sent.
		if (text(edittext_register_authcode).length() == 0) {
			Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!isAgree) {
			Toast.makeText(this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is cancelled in both the success and the failure callback.
		final ProgressDialog dialog = Util.showProgressDialog(this, "正在注册...", "请稍候");
		// Only the first password field is sent; the second is used only in verify.
		core.getRegisterResult(text(edittext_register_phonenumber), text(edittext_register_pwd1),
				text(edittext_register_authcode), text(edittext_register_username),
				text(edittext_register_spreadcode), new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				RegisterBean registerBean = (RegisterBean) data;
				if (registerBean.isSuccess()) {
					Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
					// The account now exists, so login reuses the same phone number and password
					// to sign in at once.
					login();
				} else {
					Toast.makeText(RegisterActivity.this, registerBean.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				dialog.cancel();
				Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 注册成功后自动登录，同LoginActivity；登录不成功则转到登录页
	private void login() {
		// The values are read once into finals, so the ones sent are the same ones that autoLogin
		// later stores.
		final String phone = text(edittext_register_phonenumber);
		final String pwd = text(edittext_register_pwd1);
		core.getLoginResult(phone, pwd, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				LoginBean loginBean = (LoginBean) data;
				if (loginBean.isResult()) {
					// The credentials and the global login state are set before the result and the
					// login broadcast go out, so receivers already see the account.
					MainApplication.autoLogin(phone, pwd);
					Global.LOGIN_SUCC = true;
					Global.LOGIN_ACCOUNT = loginBean.getAccount();
					Intent intent = new Intent();
					// Hands page position 0 back to the starting activity, together with
					// LOGIN_RESULT_CODE.
					intent.putExtra("jumpPagePosition", 0);
					setResult(ActivityResultCode.LOGIN_RESULT_CODE, intent);
					sendBroadcast(new Intent("net.ralnorex.yjsp2p.login"));
				} else {
					startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
				}
				// The screen closes in every branch; a failed login leaves the new account
				// registered and opens LoginActivity instead.
				finish();
			}

			@Override
			public void onFailure(String message) {
				startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
				finish();
			}
		});
	}
}
