/*
 * Second step of recovering the login password, following the same flow as the trade-password
 * screen. The user enters the new password twice, it is checked for length and equality, and it is
 * sent through Core while a progress dialog is shown. The callback always cancels the dialog. An
 * accepted reset returns RESULT_RESETPWD and closes the screen, while a refusal or a transport
 * failure only shows a toast.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.ResetPwdBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Util;

public class FindLoginPwd2Activity extends BaseActivity {

	private EditText edittext_new_pwd1;
	private EditText edittext_new_pwd2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_find_pwd2);
	}

	@Override
	protected void initView() {
		this.getCenterTextView().setText("找回登录密码");
		edittext_new_pwd1 = (EditText) this
				.findViewById(R.id.edittext_new_pwd1);
		edittext_new_pwd2 = (EditText) this
				.findViewById(R.id.edittext_new_pwd2);
	}

	@Override
	protected void registerListener() {
		findViewById(R.id.iv_head_left).setOnClickListener(this);
		findViewById(R.id.textview_next_step).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_head_left:
			this.finish();
			break;
		case R.id.textview_next_step:
			this.resetPwd();
			break;
		default:
			break;
		}
	}

	/**
	 * Trimming happens before both checks, so "abc123 " counts as six characters and equals
	 * "abc123". A new Core is created on every tap.
	 */
	private void resetPwd() {
		Core core = new Core();
		String pwd1 = this.edittext_new_pwd1.getText().toString().trim();
		String pwd2 = this.edittext_new_pwd2.getText().toString().trim();

		if (pwd1.length() < 6) {
			Toast.makeText(FindLoginPwd2Activity.this, "密码长度至少6位", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (!pwd1.equals(pwd2)) {
			Toast.makeText(FindLoginPwd2Activity.this, "密码必须一致",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The dialog is shown only after both local checks pass, and both callback branches cancel
		// it.
		final ProgressDialog dialog = Util.showProgressDialog(this, "正在跳转...",
				"请稍候");
		core.getResetPwdResult(pwd1, new CallbackListener() {
			// 成功
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				ResetPwdBean resetPwdBean = (ResetPwdBean) data;
				// The flag separates a server refusal from success. A refusal shows the server's
				// errMsg and leaves the fields in place so the user can try again.
				if (resetPwdBean.isFlag()) {
					Toast.makeText(FindLoginPwd2Activity.this, "修改成功",
							Toast.LENGTH_SHORT).show();
					// setResult must come before finish, or the caller would not see
					// RESULT_RESETPWD.
					FindLoginPwd2Activity.this.setResult(ActivityResultCode.RESULT_RESETPWD);
					FindLoginPwd2Activity.this.finish();
				} else {
					Toast.makeText(FindLoginPwd2Activity.this, resetPwdBean.getErrMsg(), 
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(String message) {
				dialog.cancel();
				// 失败
				Toast.makeText(FindLoginPwd2Activity.this, message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
}
