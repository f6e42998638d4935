/*
 * Reacts to the outcome of a PayRequestTask's verification step. Success starts the shared
 * countdown, creates and starts a new SmsRequest with the stored activityResult, and records
 * verifyState "1". Failure records "0".
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.widget.SendSmsTimeCount;

class SignVerifyCallback implements SmsStateCallback {
	private final PayRequestTask owner;

	SignVerifyCallback(PayRequestTask owner) {
		this.owner = owner;
	}

	public void onSuccess() {
		SendSmsTimeCount.getTimeCount(3).start();
		owner.owner.smsSender = new SmsRequest(owner.context, owner.state, owner.owner.selectedCard,
				owner.state.getUserInfo().payType, owner.owner.activityResult);
		owner.owner.smsSender.start();
		/**
		 * 验签成功，记录验签状态
		 */
		owner.owner.verifyState = "1";
	}

	@Override
	public void onFailure() {
		/**
		 * 验签失败，记录验签状态
		 */
		owner.owner.verifyState = "0";
	}
}
