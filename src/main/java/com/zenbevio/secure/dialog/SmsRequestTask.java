/*
 * Request task that submits the typed SMS code from SmsCodeDialog. An SMS-sent response starts the
 * shared countdown and replaces any running SmsRequest with a new one. A final result goes to the
 * trade state, and a failure opens the PayFailure screen. An add-pay response releases the dialog
 * and starts a PayHelper whose outcome SmsSendCallback handles.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.request.BaseRequestTask;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import org.json.JSONObject;

class SmsRequestTask extends BaseRequestTask {

	final SmsCodeDialog owner;

	SmsRequestTask(SmsCodeDialog owner, Context context, TradeState state, BankCard cardInfo, String message) {
		super(context, state, cardInfo, message);
		this.owner = owner;
	}

	@Override
	public void onSmsSent() {
		SendSmsTimeCount.getTimeCount(3).start();
		// A running request is stopped first, so the owner keeps only one active SmsRequest.
		if (owner.smsRequest != null && owner.smsRequest.isRunning()) {
			owner.smsRequest.stop();
		}
		owner.smsRequest = new SmsRequest(context, state, owner.selectedCard, state.getUserInfo().payType, "");
		owner.smsRequest.start();
	}

	@Override
	public void onRetCode(String retCode) {
	}

	@Override
	public void onResult(PayResult result) {
		this.state.notifyResult(result);
	}

	@Override
	public void onAddPay(JSONObject resp) {
		// The dialog is released before the helper starts, which dismisses it and finishes its
		// countdown.
		owner.release();
		owner.payHelper = new PayHelper(context, this.state, owner.selectedCard, state.getUserInfo().payType, "",
				resp.optString("add_pay_para"));
		owner.payHelper.start();
		owner.payHelper.setCallback(new SmsSendCallback(this));
	}

	@Override
	public void onFailure(PayResult failureResult, String retCode) {
		Intent intent = new Intent(context, BaseActivity.class);
		Bundle bundle = new Bundle();
		// The failure result travels in a Bundle as a Parcelable, while the return code and
		// message are plain string extras.
		bundle.putParcelable("PAY_RESULT_FAILURE", failureResult);
		intent.putExtra("PAY_RESULT_RETCODE", retCode);
		intent.putExtra("PAY_RESULT_RETMSG", failureResult.getRetMsg());
		intent.putExtra("activity_proxy", "PayFailure");
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
