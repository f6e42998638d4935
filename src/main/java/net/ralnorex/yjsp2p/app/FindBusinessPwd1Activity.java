/*
 * First step of trade-password recovery for the logged-in user. The phone number is taken from the
 * global profile in onCreate and shown as text. The user enters the image code to request an SMS
 * code, then enters the SMS code, which is checked through Core. A passing check opens
 * FindBusinessPwd2Activity for a result, and this screen closes when that returns
 * RESULT_RESETDEALPWD. The image code is reloaded on start, when the image is tapped, and after a
 * rejected SMS request.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.FindPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.ValidateCodeBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 找回交易密码第一步：图片验证码、绑定手机的短信验证码
 */
public class FindBusinessPwd1Activity extends BaseActivity {

	private EditText edittext_find_dealPw_getAuthcode;
	private ImageView imageView_find_dealPw_getPhoneAuthcode;
	private TextView textview_phoneNo_dealpwd;
	private EditText edittext_verification_code_dealpwd;
	/**
	 * Fixed for the screen's life; both requests send this value, never text typed by the user.
	 */
	private String phoneNo;
	private Core core;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		core = new Core();
		// Read before setContentLayout so that initView can display it.
		// Global.userLevelSpreadInfoBean must therefore be set before this screen starts.
		phoneNo = Global.userLevelSpreadInfoBean.getPhoneNo();
		setContentLayout(R.layout.activity_find_deal_pwd1);
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("找回交易密码");
		edittext_find_dealPw_getAuthcode = (EditText) findViewById(R.id.edittext_find_dealPw_getAuthcode);
		imageView_find_dealPw_getPhoneAuthcode = (ImageView) findViewById(R.id.imageView_find_dealPw_getPhoneAuthcode);
		textview_phoneNo_dealpwd = (TextView) findViewById(R.id.textview_phoneNo_dealpwd);
		textview_phoneNo_dealpwd.setText(phoneNo);
		edittext_verification_code_dealpwd = (EditText) findViewById(R.id.edittext_verification_code_dealpwd);
		// Loads the first image code as soon as the views are found, using the inherited
		// getImageAuthCode.
		getImageAuthCode(imageView_find_dealPw_getPhoneAuthcode);
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		imageView_find_dealPw_getPhoneAuthcode.setOnClickListener(this);
		findViewById(R.id.textview_get_verification_code_dealpwd).setOnClickListener(this);
		findViewById(R.id.textview_next_step_dealpwd1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.imageView_find_dealPw_getPhoneAuthcode:
			getImageAuthCode(imageView_find_dealPw_getPhoneAuthcode);
			break;
		case R.id.textview_get_verification_code_dealpwd:
			String imageCode = edittext_find_dealPw_getAuthcode.getText().toString().trim();
			// Only the length is checked here, and it must be exactly 4 after trimming. For
			// example, "ab1 " trims to "ab1", length 3, and is rejected without any request.
			if (imageCode.length() != 4) {
				Toast.makeText(this, "请输入4位图片验证码", Toast.LENGTH_SHORT).show();
			} else {
				getValidateCode(imageCode);
			}
			break;
		case R.id.textview_next_step_dealpwd1:
			String code = edittext_verification_code_dealpwd.getText().toString().trim();
			// Any non-empty code is sent; whether it is right is decided by the getFindPwdResult
			// response.
			if (code.length() == 0) {
				Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			} else {
				findPwd(code);
			}
			break;
		default:
			break;
		}
	}

	private void getValidateCode(String imageCode) {
		core.getValidateCodeResult(phoneNo, imageCode, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				ValidateCodeBean validateCodeBean = (ValidateCodeBean) data;
				// A rejected request still arrives in onSuccess, so the bean's flag decides
				// between the sent notice and the error path.
				if (validateCodeBean.isSuccess()) {
					Toast.makeText(FindBusinessPwd1Activity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(FindBusinessPwd1Activity.this, validateCodeBean.getErrMsg(), Toast.LENGTH_SHORT).show();
					// Loads a new image code after a rejection, so the next attempt needs the code
					// currently shown.
					getImageAuthCode(imageView_find_dealPw_getPhoneAuthcode);
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(FindBusinessPwd1Activity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void findPwd(String code) {
		// The dialog is cancelled at the start of both callbacks, so it closes whether the check
		// passes, fails or the request errors.
		final ProgressDialog dialog = Util.showProgressDialog(this, "正在跳转...", "请稍候");
		core.getFindPwdResult(phoneNo, code, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				FindPwdBean findPwdBean = (FindPwdBean) data;
				if (findPwdBean.isFlag()) {
					// Opened for a result so that onActivityResult can close this step once the
					// reset in step two is done.
					startActivityForResult(new Intent(FindBusinessPwd1Activity.this, FindBusinessPwd2Activity.class),
							ActivityResultCode.REQUEST_RESETDEALPWD);
				} else {
					Toast.makeText(FindBusinessPwd1Activity.this, findPwdBean.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				dialog.cancel();
				Toast.makeText(FindBusinessPwd1Activity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match. Any other result leaves this screen open so the user can try
		// again.
		if (requestCode == ActivityResultCode.REQUEST_RESETDEALPWD
				&& resultCode == ActivityResultCode.RESULT_RESETDEALPWD) {
			finish();
		}
	}
}
