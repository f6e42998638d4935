/*
 * Holds the SMS code dialog for one card: start creates and shows it and fills in the card, stop
 * releases it, and isRunning reports whether it is on screen. start does not release a previous
 * dialog, so callers stop first.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.TradeState;

/**
 * 短信验证阶段：弹出短信验证码对话框（获取验证码，提交支付）
 */
public class SmsRequest {

	private final Context context;

	private final TradeState state;

	private final BankCard card;

	private SmsCodeDialog dialog;

	public SmsRequest(Context context, TradeState state, BankCard card, String payType, String signResult) {
		this.context = context;
		this.state = state;
		this.card = card;
	}

	public void start() {
		dialog = new SmsCodeDialog(context, state);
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
