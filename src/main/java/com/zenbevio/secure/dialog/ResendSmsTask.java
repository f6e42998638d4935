/*
 * Request task behind resending the SMS code in SmsCodeDialog. When the SMS is sent, it makes the
 * timer text visible and shows the masked phone in it. A failure enables the get-code button again
 * with its "获取" label. An add-pay response starts a PayHelper built from add_pay_para and attaches
 * a ResendCallback. Return codes and final results are ignored.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.request.BaseRequestTask;
import com.zenbevio.secure.ui.Texts;

import java.util.Locale;

import org.json.JSONObject;

class ResendSmsTask extends BaseRequestTask {
	private final String maskedPhone;

	final SmsCodeDialog owner;

	ResendSmsTask(SmsCodeDialog owner, Context context, TradeState state, BankCard card, int resId, String maskedPhone) {
		super(context, state, card, resId);

		this.owner = owner;
		this.maskedPhone = maskedPhone;
	}

	@Override
	public void onSmsSent() {
		owner.timerView.setVisibility(View.VISIBLE);
		owner.timerView.setText(String.format(Locale.getDefault(), Texts.SMS_SENT_FORMAT, maskedPhone));
	}

	@Override
	public void onRetCode(String retCode) {
	}

	@Override
	public void onResult(PayResult result) {
	}

	@Override
	public void onFailure(PayResult failureResult, String retCode) {
		owner.getCodeButton.setEnabled(true);
		owner.getCodeButton.setText("获取");
	}

	@Override
	public void onAddPay(JSONObject resp) {
		owner.payHelper = new PayHelper(context, this.state, owner.selectedCard, state.getUserInfo().payType, "",
				resp.optString("add_pay_para"));
		owner.payHelper.start();
		// The callback is set only after start() has been called on the helper.
		owner.payHelper.setCallback(new ResendCallback(this, maskedPhone));
	}
}
