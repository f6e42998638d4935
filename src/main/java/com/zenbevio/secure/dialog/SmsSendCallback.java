/*
 * Handles the PayHelper outcome started by SmsRequestTask.onAddPay. Success starts the shared
 * countdown, replaces any running SmsRequest with a new one built with an empty verification
 * value, and sets verifyState to "1". Failure sets it to "0".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.widget.SendSmsTimeCount;

class SmsSendCallback implements SmsStateCallback {
	final SmsRequestTask owner;

	SmsSendCallback(SmsRequestTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		SendSmsTimeCount.getTimeCount(3).start();
		if (owner.owner.smsRequest != null && owner.owner.smsRequest.isRunning()) {
			owner.owner.smsRequest.stop();
		}

		owner.owner.smsRequest = new SmsRequest(owner.context, owner.state, owner.owner.selectedCard,
				owner.state.getUserInfo().payType, "");
		owner.owner.smsRequest.start();

		/**
		 * 发送短信，记录当前验证状态
		 */
		owner.owner.verifyState = "1";
	}

	@Override
	public void onFailure() {
		/**
		 * 发送短信失败，记录当前验证状态
		 */
		owner.owner.verifyState = "0";
	}
}
