/*
 * First step of login-password recovery. Unlike the trade-password flow, the user types the phone
 * number. An SMS code is requested with the phone and a 4-character image code, then the typed SMS
 * code is checked through Core. A passing check opens FindLoginPwd2Activity for a result, and this
 * screen closes when that returns RESULT_RESETPWD. The image code is reloaded on start, when the
 * image is tapped, and after a rejected SMS request.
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
import net.ralnorex.yjsp2p.api.responsebean.FindPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.ValidateCodeBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 找回登录密码第一步：手机号、图片验证码、短信验证码
 */
public class FindLoginPwd1Activity extends BaseActivity {

	private EditText edittext_findPw_getAuthcode;
	private ImageView imageView_findPw_getPhoneAuthcode;
	private EditText edittext_phoneNo;
	private EditText edittext_verification_code;
	private Core core;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// core must be set before initView and any click handler use it, so it is assigned before
		// the layout is set.
		core = new Core();
		setContentLayout(R.layout.activity_find_pwd1);
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("找回登录密码");
		edittext_findPw_getAuthcode = (EditText) findViewById(R.id.edittext_findPw_getAuthcode);
		imageView_findPw_getPhoneAuthcode = (ImageView) findViewById(R.id.imageView_findPw_getPhoneAuthcode);
		edittext_phoneNo = (EditText) findViewById(R.id.edittext_phoneNo);
		edittext_verification_code = (EditText) findViewById(R.id.edittext_verification_code);
		// Fetches the first image code as soon as its view is found.
		getImageAuthCode(imageView_findPw_getPhoneAuthcode);
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		imageView_findPw_getPhoneAuthcode.setOnClickListener(this);
		findViewById(R.id.textview_get_verification_code).setOnClickListener(this);
		findViewById(R.id.textview_next_step).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, even back, so each request uses whatever the field holds at that
		// moment.
		String phoneNo = edittext_phoneNo.getText().toString().trim();
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.imageView_findPw_getPhoneAuthcode:
			getImageAuthCode(imageView_findPw_getPhoneAuthcode);
			break;
		case R.id.textview_get_verification_code:
			String imageCode = edittext_findPw_getAuthcode.getText().toString().trim();
			// The phone is checked with Util.isMobileNO before the image code length, so only the
			// first failing check's message appears.
			if (!Util.isMobileNO(phoneNo)) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			} else if (imageCode.length() != 4) {
				Toast.makeText(this, "请输入4位图片验证码", Toast.LENGTH_SHORT).show();
			} else {
				getValidateCode(phoneNo, imageCode);
			}
			break;
		case R.id.textview_next_step:
			String code = edittext_verification_code.getText().toString().trim();
			// This branch does not call isMobileNO; any non-empty SMS code is sent with the phone
			// currently in the field.
			if (code.length() == 0) {
				Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			} else {
				findPwd(phoneNo, code);
			}
			break;
		default:
			break;
		}
	}

	private void getValidateCode(String phoneNo, String imageCode) {
		core.getValidateCodeResult(phoneNo, imageCode, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				ValidateCodeBean validateCodeBean = (ValidateCodeBean) data;
				// A rejected request still arrives in onSuccess; the bean's flag chooses between
				// the sent notice and the error path.
				if (validateCodeBean.isSuccess()) {
					Toast.makeText(FindLoginPwd1Activity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(FindLoginPwd1Activity.this, validateCodeBean.getErrMsg(), Toast.LENGTH_SHORT).show();
					// Reloads the image code after a rejection, so a retry must use the newly
					// shown one.
					getImageAuthCode(imageView_findPw_getPhoneAuthcode);
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(FindLoginPwd1Activity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void findPwd(String phoneNo, String code) {
		// Cancelled in both callbacks, so the dialog closes on success, on a rejected code and on
		// a failed request.
		final ProgressDialog dialog = Util.showProgressDialog(this, "正在跳转...", "请稍候");
		core.getFindPwdResult(phoneNo, code, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				FindPwdBean findPwdBean = (FindPwdBean) data;
				if (findPwdBean.isFlag()) {
					// Started for a result so that onActivityResult can close this step after the
					// password is reset.
					startActivityForResult(new Intent(FindLoginPwd1Activity.this, FindLoginPwd2Activity.class),
							ActivityResultCode.REQUEST_RESETPWD);
				} else {
					Toast.makeText(FindLoginPwd1Activity.this, findPwdBean.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				dialog.cancel();
				Toast.makeText(FindLoginPwd1Activity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match. Any other outcome leaves this screen open for another attempt.
		if (requestCode == ActivityResultCode.REQUEST_RESETPWD
				&& resultCode == ActivityResultCode.RESULT_RESETPWD) {
			finish();
		}
	}
}
