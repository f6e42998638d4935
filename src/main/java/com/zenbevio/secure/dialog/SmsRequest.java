package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.TradeState;

/**
 * 短信验证阶段：网关已发出验证码，弹出短信验证码对话框提交支付
 */
class SmsRequest {

	private final Context context;

	private final TradeState payInfo;

	private final BankCard card;

	private SmsCodeDialog dialog;

	SmsRequest(Context context, TradeState payInfo, BankCard card, String payType, String signResult) {
		this.context = context;
		this.payInfo = payInfo;
		this.card = card;
	}

	void start() {
		dialog = new SmsCodeDialog(context, payInfo);
		dialog.showDialog();
		dialog.showCard(card);
	}

	void stop() {
		if (dialog != null) {
			dialog.release();
		}
	}

	boolean isRunning() {
		return dialog != null && dialog.isShowing();
	}
}
