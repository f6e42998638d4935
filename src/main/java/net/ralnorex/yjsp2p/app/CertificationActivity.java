/*
 * Real-name verification screen that either shows the stored name and ID read-only or submits a
 * new pair. The "state" extra picks the mode once, in onCreate. Submitting runs two chained Core
 * calls: checkNameIdCard validates the pair, and only if that succeeds does saveapply store it.
 * One progress dialog spans both calls and is cancelled when either call fails or the save
 * returns. A successful save marks the account as verified in Global.accountSecurityBean and asks
 * MyAccountFragment to reload before the screen closes.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.CheckNameIdCardBean;
import net.ralnorex.yjsp2p.app.fragment.MyAccountFragment;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity {

	private EditText edittext_name;
	private EditText edittext_id_number;
	private Button button_submit;

	private Core core;
	private ProgressDialog dialog;
	/**
	 * Read once from the intent. Only the value 1 selects the read-only mode.
	 */
	private int state;
	private TextView textview_wenxintishi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_certification);
		state = getIntent().getIntExtra("state", 0); // 0 未认证。1 已经认证
		checkCertififcationState(state);
	}

	/**
	 * Dereferences the view fields assigned in initView, so it must run after they are set. Any
	 * state other than 1 goes to the editable branch.
	 */
	private void checkCertififcationState(int state) {
		if (state == 1) {
			// 已经认证
			button_submit.setVisibility(View.GONE);
			edittext_name.setEnabled(false);
			edittext_name.setText(Global.userLevelSpreadInfoBean.getName());
			edittext_id_number.setEnabled(false);
			// Only the last four characters of the stored card number are shown, so the number
			// needs at least four. For example, a number ending in 1234 displays as "**** ****
			// **** ** 1234".
			String idCard = Global.userLevelSpreadInfoBean.getCardNo();
			edittext_id_number.setText("**** **** **** ** "
					+ idCard.substring(idCard.length() - 4, idCard.length()));
			textview_wenxintishi.setVisibility(View.GONE);
		} else {
			button_submit.setVisibility(View.VISIBLE);
			edittext_name.setEnabled(true);
			edittext_id_number.setEnabled(true);
		}
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("实名认证");
		edittext_name = (EditText) findViewById(R.id.edittext_name);
		edittext_id_number = (EditText) findViewById(R.id.edittext_id_number);
		button_submit = (Button) findViewById(R.id.button_submit);
		textview_wenxintishi = (TextView) findViewById(R.id.textview_wenxintishi);
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		button_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left: // 返回
			finish();
			break;
		case R.id.button_submit: // 提交
			certififcation();
			break;

		default:
			break;
		}
	}

	/**
	 * A new Core is made for each submission and kept in the field, so saveapply reuses it. The
	 * dialog opened here stays up while saveapply runs.
	 */
	private void certififcation() {
		dialog = Util.showProgressDialog(this, "正在验证..", "请稍后");
		core = new Core();
		core.checkNameIdCard(edittext_name.getText().toString().trim(),
				edittext_id_number.getText().toString().trim(),
				new CallbackListener() {

					@Override
					public void onSuccess(Object data) {
						CheckNameIdCardBean checkNameIdCardBean = (CheckNameIdCardBean) data;
						if (checkNameIdCardBean.isSuccess()) {
							// 确认姓名与身份证号验证成功，就提交保存用户的实名认证。
							saveapply();
						} else {
							dialog.cancel();
							Toast.makeText(CertificationActivity.this,
									checkNameIdCardBean.getErrMsg(),
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(String message) {
						dialog.cancel();
						Toast.makeText(CertificationActivity.this, message,
								Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * 保存用户实名认证信息
	 */
	protected void saveapply() {
		// The save result is parsed as the same CheckNameIdCardBean type as the check. On failure
		// its error message is shown and the screen stays open for another try.
		core.saveapply(edittext_name.getText().toString().trim(), edittext_id_number.getText().toString().trim(), new CallbackListener() {
			
			@Override
			public void onSuccess(Object data) {
				dialog.cancel();
				CheckNameIdCardBean checkNameIdCardBean = (CheckNameIdCardBean) data;
				if(checkNameIdCardBean.isSuccess()) {
					Toast.makeText(CertificationActivity.this, "认证通过", Toast.LENGTH_LONG).show();
					// Records the verification in the shared security bean. It then triggers the
					// account page's static reload before closing.
					Global.accountSecurityBean.setRealNameAuthentication(true);
					MyAccountFragment.getNetworkData();
					finish();
				} else {
					Toast.makeText(CertificationActivity.this, checkNameIdCardBean.getErrMsg(), Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(String message) {
				dialog.cancel();
				Toast.makeText(CertificationActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}
}
