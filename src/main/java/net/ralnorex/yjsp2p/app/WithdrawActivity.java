/*
 * Withdrawal entry screen: each resume clears the amount field and reloads the bound bank card,
 * and only after that succeeds fetches the withdrawable amount, so one progress dialog spans both
 * requests. The withdrawable amount, cut to two decimals, becomes the cap that a text watcher
 * enforces on the amount field. The withdraw button checks in turn that a card is bound, its
 * details are complete, an amount is entered and it is at least 10. It then asks the server for
 * the fee and opens the submit screen with the amount and fee.
 */
package net.ralnorex.yjsp2p.app;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.BankListBean;
import net.ralnorex.yjsp2p.api.responsebean.GetInnerAccountFeeRateBean;
import net.ralnorex.yjsp2p.api.responsebean.ShowWithdrawalsFeeBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Util;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class WithdrawActivity extends BaseActivity {

	private TextView textview_bank_logo;
	private TextView textview_cardnumber;
	private TextView textview_keyongyue;
	private TextView textview_ketixianjine;
	private EditText edittext_tixianjine;
	private Core core;
	/**
	 * Stays false until a card lookup returns a bank name; it gates the withdraw button.
	 */
	protected boolean isBind = false;
	protected double availableAmount;//可用余额
	protected int bankId;//银行卡ID
	protected String bankName;//银行名字
	protected String bankAccount;//银行卡号
	protected boolean isInfoFull;//银行卡信息是否全
	/**
	 * Opened by getBindedBank and closed by either callback of the fee-rate request or by the card
	 * lookup's failure callback.
	 */
	private ProgressDialog dialog;
	/**
	 * Upper bound for the amount field; it is 0 until the fee-rate request succeeds, so a value
	 * such as 5 typed before then is rewritten to 0.00.
	 */
	private double allowWithdrawalsAmount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_withdraw);
		
		core = new Core();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getBindedBank();
		// Each return to this screen, for example from bank management or the submit screen,
		// starts from an empty amount and fresh card data.
		edittext_tixianjine.setText("");
		
	}
	/**
	 * 获取绑定的银行卡
	 */
	private void getBindedBank() {
		dialog = Util.showProgressDialog(WithdrawActivity.this, "正在加载...", "请稍候");
		core.getBindedBank(new CallbackListener() {

			@Override
			public void onSuccess(Object object) {
				
				// Chained here rather than in onResume so the withdrawable-amount request starts
				// only after the card lookup succeeds, and the shared dialog stays up across both.
				getAllowWithdrawalsAmount();
				BankListBean bankListBean = (BankListBean) object;
				
				bankId = bankListBean.getId();
				bankName = bankListBean.getBank_name();
				bankAccount = bankListBean.getBank_account();
				isInfoFull = bankListBean.isInfoFull();
				
				// Both a Java null and the text "null" mean no card is bound; the label then
				// invites the user to pick a card.
				if (bankName == null || "null".equals(bankName)) {
					isBind = false;
					textview_bank_logo.setVisibility(View.GONE);
					textview_cardnumber.setText("选择提现银行卡");
					textview_cardnumber.setGravity(Gravity.LEFT);
				} else {
					isBind = true;
					textview_bank_logo.setVisibility(View.VISIBLE);
					textview_bank_logo.setBackground(Util.getBankIconDrawable(WithdrawActivity.this, bankName));
					textview_cardnumber.setGravity(Gravity.CENTER);
					// Shows only the last four characters, so account 6222021234567890 becomes
					// "**** **** 7890"; this needs at least four characters once a bank name is
					// present.
					textview_cardnumber.setText("**** **** " + bankAccount.subSequence(bankAccount.length() - 4, bankAccount.length()));
				} 
			}

			@Override
			public void onFailure(String result) {
				dialog.cancel();
				Toast.makeText(WithdrawActivity.this, result, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	
	protected void getAllowWithdrawalsAmount() {
		core.getInnerAccountFeeRateDate(new CallbackListener() {
			
			@Override
			public void onSuccess(Object object) {
				dialog.cancel();
				GetInnerAccountFeeRateBean getInnerAccountFeeRateBean = (GetInnerAccountFeeRateBean) object;
				allowWithdrawalsAmount = getInnerAccountFeeRateBean.getallowWithdrawalsAmount();//获得可提现金额 
				// Truncates rather than rounds to two decimals by cutting the decimal string. For
				// 123.4567 the point is at index 3 with four digits after it, so substring(0, 6)
				// keeps 123.45; 123.4 is left as is.
				String num = String.valueOf(allowWithdrawalsAmount);
				int point = num.lastIndexOf(".");
				if ((num.length() - point - 1) > 2) {
					allowWithdrawalsAmount = Double.valueOf(num.substring(0, point + 3));
				}
				textview_keyongyue.setText(Util.fmtMicrometer((getInnerAccountFeeRateBean.getAvailableAmount())+""));//获得可用余额
				
				textview_ketixianjine.setText(Util.fmtMicrometer(allowWithdrawalsAmount+""));//可提现金额赋值
				
				// This is only a warning and the button stays enabled, but the watcher then clamps
				// any input to 0.00, which the minimum-10 check rejects.
				if (allowWithdrawalsAmount == 0) {
					Toast.makeText(WithdrawActivity.this, "没有可提现金额，不能提现哟~亲！", Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(String result) {
				dialog.cancel();
				Toast.makeText(WithdrawActivity.this, result, Toast.LENGTH_LONG).show();
				
			}
		});
		
		
	}
	
	@Override
	protected void initView() {
		getCenterTextView().setText("提现");
		
		textview_bank_logo = (TextView) findViewById(R.id.textview_bank_logo);
		textview_cardnumber = (TextView) findViewById(R.id.textview_cardnumber);
		textview_keyongyue = (TextView) findViewById(R.id.textview_keyongyue);
		textview_ketixianjine = (TextView) findViewById(R.id.textview_ketixianjine);
		edittext_tixianjine = (EditText) findViewById(R.id.edittext_tixianjine);
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		
		findViewById(R.id.linearlayout_replace_bank).setOnClickListener(this);
		findViewById(R.id.textview_withdraw).setOnClickListener(this);
		edittext_tixianjine.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text and a lone dot are skipped because Double.valueOf would throw on
				// them. Writing the cap back fires this callback again, but the new value equals
				// the cap, so the cycle stops there. Example: with a cap of 150.5, typing 200
				// turns the field into 150.50 with the cursor at the end.
				if (!"".equals(s.toString()) && !".".equals(s.toString()) && Double.valueOf(s.toString())> allowWithdrawalsAmount) {
					DecimalFormat df = new DecimalFormat("#######0.00");
					edittext_tixianjine.setText(df.format(allowWithdrawalsAmount));
					edittext_tixianjine.setSelection(edittext_tixianjine.length());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		
		case R.id.linearlayout_replace_bank:
			startActivity(new Intent(this, BankManageActivity.class));
			break;
		case R.id.textview_withdraw:
			// Checks run in order and the first failure stops the flow; an incomplete card sends
			// the user to fill in its details, passing its id, name and account.
			if (!isBind) {
				Toast.makeText(WithdrawActivity.this, "请先绑定银行卡", Toast.LENGTH_LONG).show();
			} else if (!this.isInfoFull) {
				Toast.makeText(this, "银行卡信息不全，请先补充", Toast.LENGTH_LONG).show();
				
				Intent intent = new Intent(this, ReplenishBankCardActivity.class);
				intent.putExtra("bankId", bankId);
				intent.putExtra("bankName", bankName);
				intent.putExtra("bankAccount", bankAccount);
				startActivity(intent);
			} else {
				if(edittext_tixianjine.getText().toString().trim()==null||"".equals(edittext_tixianjine.getText().toString().trim())
						||".".equals(edittext_tixianjine.getText().toString().trim())){
					Toast.makeText(WithdrawActivity.this, "请输入提现金额", Toast.LENGTH_LONG).show();
					return;
				}
				else if(Double.valueOf(edittext_tixianjine.getText().toString().trim())<10){
					Toast.makeText(WithdrawActivity.this, "至少提现10元", Toast.LENGTH_LONG).show();
					return;
				}
				showWithdrawalsFee();
			}
			break;
		default:
			break;
		}

	}
	
	private void showWithdrawalsFee() {
		// This local dialog shadows the field, so the fee request keeps its own progress dialog
		// apart from the loading one.
		final ProgressDialog dialog = Util.showProgressDialog(this, "正在跳转...", "请稍候");
		core.showWithdrawalsFee(edittext_tixianjine.getText().toString().trim(), new CallbackListener() {
			@Override
			public void onSuccess(Object object) {
				dialog.cancel();
				ShowWithdrawalsFeeBean bean = (ShowWithdrawalsFeeBean) object;
				
				if (bean.isSuccess()) {
					Intent intent = new Intent(WithdrawActivity.this, SubmitWithdrawActivity.class);
					// Passes the same trimmed text that was sent to the fee request, still as a
					// string.
					intent.putExtra("amount", edittext_tixianjine.getText().toString().trim());
					intent.putExtra("withdrawFee", bean.getWithdrawalsFee()); //手续费
					// The result is set on this screen before the submit screen opens, and this
					// screen itself stays on the stack.
					setResult(ActivityResultCode.RESULT_PAY);
					startActivity(intent);
				} else {
					Toast.makeText(WithdrawActivity.this, bean.getErrMsg(), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(String result) {
				dialog.cancel();
				Toast.makeText(WithdrawActivity.this, result, Toast.LENGTH_LONG).show();
			}
		});
		
	}
	
}
