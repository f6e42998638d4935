/*
 * Binds an email address to the account in two network steps. The typed address is first checked
 * for format on the device, then Core reports whether it is already bound. Only when it is not
 * bound does sendEmail ask the server to send a verification mail. One progress dialog, held in a
 * field, opens before the first request and stays up across both; every path that ends the flow
 * cancels it.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.IsExistEmailBean;
import net.ralnorex.yjsp2p.api.responsebean.SendEmailMessageBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.Util;

public class BindEmailActivity extends BaseActivity {

	
	private Core core;
	private EditText edittext_youxiang;
	/**
	 * Set in onClick and cancelled by whichever callback ends the flow, so sendEmail expects it to
	 * be showing already.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		core = new Core();
		setContentLayout(R.layout.activity_bind_email);
	}

	
	@Override
	protected void initView() {
		getCenterTextView().setText("绑定邮箱");
		edittext_youxiang = (EditText) findViewById(R.id.edittext_youxiang);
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
			// The trimmed text is checked before any request. An invalid or empty address only
			// shows a toast and opens no dialog.
			if(Util.isEmail(edittext_youxiang.getText().toString().trim())) {
				dialog = Util.showProgressDialog(this, "正在发送...", "请稍后");
				core.getIsExistEmailResult(edittext_youxiang.getText().toString().trim(), new CallbackListener() {

					@Override
					public void onSuccess(Object data) {
						IsExistEmailBean isExistEmailBean = (IsExistEmailBean) data;
						// A true isAuthSign means the address is taken, so the flow stops here.
						// Otherwise the dialog is left open for sendEmail.
						if(isExistEmailBean.isAuthSign()) {
							dialog.cancel();
							Toast.makeText(BindEmailActivity.this, "该邮箱已被绑定", Toast.LENGTH_LONG).show();
						} else {
							// 发送邮件
							sendEmail();
						}
					}

					@Override
					public void onFailure(String message) {
						dialog.cancel();
						Toast.makeText(BindEmailActivity.this, message, Toast.LENGTH_LONG).show();
					}
				});
			} else {
				Toast.makeText(this, "请输入正确邮箱", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Second step, reached only from the existence check. It reads the field again and closes the
	 * dialog on every outcome. The screen finishes only when isSendTag reports that the mail was
	 * sent.
	 */
	protected void sendEmail() {
		core.getSendEmailMessageResult(edittext_youxiang.getText().toString().trim(), new CallbackListener() {
			
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				SendEmailMessageBean sendEmailMessageBean = (SendEmailMessageBean) data;
				if(sendEmailMessageBean.isSendTag()) {
					Toast.makeText(BindEmailActivity.this, "验证信息已发送，请前去邮箱验证", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(BindEmailActivity.this, "发送失败", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(String message) {
				dialog.cancel();
				Toast.makeText(BindEmailActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

}
