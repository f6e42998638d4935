/*
 * Collects extra card details the gateway asks for and resubmits the payment. start splits the
 * comma-separated field list into one input per name, shown with the name as hint. OK copies each
 * trimmed value into the card and fires a new pay request. That request reports through the
 * SmsStateCallback: an SMS sent counts as success, a final result goes to the trade state, and
 * everything else is a failure. setCallback must run before the request answers, since the
 * handlers use the callback directly.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.request.BaseRequestTask;
import com.zenbevio.secure.ui.HighlightButton;
import com.zenbevio.secure.ui.Texts;

import org.json.JSONObject;

/**
 * 网关要求补充支付信息（777777）：add_pay_para 列出要补的卡信息（逗号分隔），输入后重新提交支付
 */
class PayHelper {

	private final Context context;

	private final TradeState state;

	private final BankCard card;

	private final String payType;

	private final String signResult;

	private final String addPayPara;

	private SmsStateCallback callback;

	PayHelper(Context context, TradeState state, BankCard card, String payType, String signResult, String addPayPara) {
		this.context = context;
		this.state = state;
		this.card = card;
		this.payType = payType;
		this.signResult = signResult;
		this.addPayPara = addPayPara;
	}

	void setCallback(SmsStateCallback callback) {
		this.callback = callback;
	}

	void start() {
		final ActionDialog dialog = new ActionDialog(context);
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		// An empty field list still yields one blank input, because splitting an empty string
		// gives one empty element.
		final String[] names = addPayPara.split(",");
		final EditText[] inputs = new EditText[names.length];
		for (int i = 0; i < names.length; i++) {
			inputs[i] = new EditText(context);
			inputs[i].setHint(names[i]);
			body.addView(inputs[i]);
		}
		dialog.setBody(body);
		dialog.addButton(new OnClickListener() {
			public void onClick(View v) {
				for (int i = 0; i < names.length; i++) {
					// Names are trimmed first, so a list such as "validate, cvv2" still matches
					// both fields.
					fill(names[i].trim(), inputs[i].getText().toString().trim());
				}
				dialog.dismiss();
				submit();
			}
		}, Texts.OK, new HighlightButton(context));
		dialog.showButtons();
		dialog.show();
	}

	/**
	 * Names other than the five known ones are ignored, leaving the card unchanged.
	 */
	private void fill(String name, String value) {
		if (name.equals("validate")) {
			card.validate = value;
		} else if (name.equals("cvv2")) {
			card.cvv2 = value;
		} else if (name.equals("idno")) {
			card.idNo = value;
		} else if (name.equals("acctname")) {
			card.acctName = value;
		} else if (name.equals("bind_mob")) {
			card.bindMob = value;
		}
	}

	// 补充信息通过后网关发出短信验证码（888888）
	private void submit() {
		// Reuses the stored pay type and sign result, with an empty SMS code and verification
		// state "1".
		new BaseRequestTask(context, state, card, Texts.PAYING) {
			public void onSmsSent() {
				callback.onSuccess();
			}

			public void onRetCode(String retCode) {
				callback.onFailure();
			}

			public void onResult(PayResult result) {
				state.notifyResult(result);
			}

			public void onFailure(PayResult result, String retCode) {
				callback.onFailure();
			}

			public void onAddPay(JSONObject resp) {
				callback.onFailure();
			}
		}.request(new String[] { payType, signResult, "", "1" });
	}
}
