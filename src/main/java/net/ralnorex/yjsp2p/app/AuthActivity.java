/*
 * Recharge screen. It fills the name and ID number from the logged-in user's info and the last
 * used card, and looks up the bank name while a card number is typed. The button runs verify on
 * the form, then pay hands an order to the payment library's card payment page. The library
 * answers on payHandler, and a success opens PaySuccActivity, whose return also closes this
 * screen.
 */
package net.ralnorex.yjsp2p.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.BankNameBean;
import net.ralnorex.yjsp2p.api.responsebean.LastRecorderBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值：姓名、身份证、银行卡号、金额
 */
public class AuthActivity extends BaseActivity {

	// 支付库的商户号
	private static final String PARTNER_ID = "201608010001";

	private EditText edittext_name;
	private EditText edittext_idcard;
	private TextView textview_bankname2;
	private EditText edittext_bankcard;
	private EditText edittext_money;
	/**
	 * Created in onCreate before setContentLayout, because initView calls getLastRechargeRecord,
	 * which uses it.
	 */
	private Core core;

	// 支付库交回的结果：what = 1，obj = PayResult
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the payment library page that was opened with REQUEST_PAY before acting on
			// the result.
			finishActivity(ActivityResultCode.REQUEST_PAY);
			PayResult result = (PayResult) msg.obj;
			// Any code other than "0000" is shown to the user as the library's message, and the
			// form stays open for another try.
			if ("0000".equals(result.getRetCode())) {
				setResult(ActivityResultCode.RESULT_PAY);
				Intent intent = new Intent(AuthActivity.this, PaySuccActivity.class);
				intent.putExtra("info", result.getRetMsg());
				startActivityForResult(intent, ActivityResultCode.REQUEST_SUB);
			} else {
				Toast.makeText(AuthActivity.this, result.getRetMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		core = new Core();
		setContentLayout(R.layout.activity_auth);
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("充值");
		edittext_name = (EditText) findViewById(R.id.edittext_name);
		edittext_name.setText(Global.userLevelSpreadInfoBean.getName());
		edittext_idcard = (EditText) findViewById(R.id.edittext_idcard);
		edittext_idcard.setText(Global.userLevelSpreadInfoBean.getCardNo());
		textview_bankname2 = (TextView) findViewById(R.id.textview_bankname2);
		edittext_bankcard = (EditText) findViewById(R.id.edittext_bankcard);
		edittext_money = (EditText) findViewById(R.id.edittext_money);
		getLastRechargeRecord();
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		findViewById(R.id.button_auth).setOnClickListener(this);
		edittext_bankcard.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit clears the bank name, so verify rejects the card until a lookup for
				// the current number succeeds. Numbers shorter than 16 characters are never looked
				// up, so 15 digits leave the name empty.
				textview_bankname2.setText("");
				if (s.length() >= 16) {
					getBankName(s.toString());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.button_auth:
			String error = verify();
			if (error != null) {
				Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			} else {
				pay();
			}
			break;
		default:
			break;
		}
	}

	// 检查充值参数
	private String verify() {
		String money = edittext_money.getText().toString().trim();
		// Checks run in this order and the first failure wins, so an empty name is reported even
		// when every other field is empty too.
		if (edittext_name.getText().toString().trim().length() == 0) {
			return "姓名不能为空";
		} else if (edittext_idcard.getText().toString().trim().length() == 0) {
			return "身份证不能为空";
		} else if (edittext_bankcard.getText().toString().trim().length() == 0) {
			return "请输入银行卡号";
		} else if (textview_bankname2.getText().length() == 0) {
			return "请输入正确的银行卡号";
		} else if (money.length() == 0 || ".".equals(money) || Double.parseDouble(money) <= 0) {
			return "请输入充值金额";
		}
		return null;
	}

	// 按表单下单，交给支付库的银行卡支付页
	private void pay() {
		String money = edittext_money.getText().toString().trim();
		PaymentInfo info = new PaymentInfo();
		info.partnerId = PARTNER_ID;
		info.userId = String.valueOf(Global.userLevelSpreadInfoBean.getId());
		info.payProduct = "0";
		try {
			// The order number is R followed by the current time in milliseconds, so it changes on
			// each tap that falls in a new millisecond.
			info.extraParams = new JSONObject().put("no_order", "R" + System.currentTimeMillis())
					.put("money_order", money).put("name_goods", "充值")
					.put("card_no", edittext_bankcard.getText().toString().trim())
					.put("acct_name", edittext_name.getText().toString().trim())
					.put("id_no", edittext_idcard.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PayOrder order = new PayOrder();
		order.orderType = "1";
		order.amount = money;
		order.goodsName = "充值";
		// payHandler is handed over here together with the info and the order; this is how the
		// library's PayResult reaches the handler above.
		new TradeState(info, order, payHandler);
		Intent intent = new Intent(this, com.zenbevio.secure.activity.BaseActivity.class);
		// The extra activity_proxy chooses which page the library's single activity shows: PayMain
		// here, while the test opens PatternLock the same way.
		intent.putExtra("activity_proxy", "PayMain");
		startActivityForResult(intent, ActivityResultCode.REQUEST_PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// REQUEST_SUB is used only for PaySuccActivity, so its return, whatever the result code,
		// closes this screen too.
		if (requestCode == ActivityResultCode.REQUEST_SUB) {
			finish();
		}
	}

	// 上次充值的银行卡
	private void getLastRechargeRecord() {
		core.getLastRechargeRecord(Global.userLevelSpreadInfoBean.getId(), new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				LastRecorderBean lastRecorderBean = (LastRecorderBean) data;
				// The card number is set before the bank name because setting it fires the
				// watcher, which clears the name and may start a lookup.
				if (!lastRecorderBean.isFirstAuth()) {
					edittext_bankcard.setText(lastRecorderBean.getPayerCardNo());
					textview_bankname2.setText(lastRecorderBean.getPayerBankName());
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(AuthActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 根据卡号获取银行名称
	private void getBankName(final String cardNo) {
		// Uses a new Core for each lookup instead of the shared field. Each keystroke past 15
		// characters starts a request, and late answers are dropped by the check below.
		new Core().getBankName(cardNo, new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				if (cardNo.equals(edittext_bankcard.getText().toString())) { // 卡号又改过时，前一个卡号的回答不算
					textview_bankname2.setText(((BankNameBean) data).getBank_name());
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(AuthActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
