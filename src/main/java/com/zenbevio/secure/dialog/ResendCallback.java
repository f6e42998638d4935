/*
 * Handles the outcome of the PayHelper started by ResendSmsTask.onAddPay. Success shows the masked
 * phone in the timer text, sets verifyState to "1", and calls finish then start on the countdown.
 * Failure sets verifyState to "0" and finishes the countdown.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.Texts;

import java.util.Locale;

class ResendCallback implements SmsStateCallback {
	private final String maskedPhone;

	final ResendSmsTask owner;

	ResendCallback(ResendSmsTask owner, String maskedPhone) {
		this.owner = owner;
		this.maskedPhone = maskedPhone;
	}

	@Override
	public void onSuccess() {
		owner.owner.timerView.setText(String.format(Locale.getDefault(), Texts.SMS_SENT_FORMAT, maskedPhone));
		owner.owner.verifyState = "1";
		owner.owner.smsTimer.finish();
		owner.owner.smsTimer.start();
	}

	@Override
	public void onFailure() {
		owner.owner.verifyState = "0";
		// 停止倒计时
		owner.owner.smsTimer.finish();
	}
}
