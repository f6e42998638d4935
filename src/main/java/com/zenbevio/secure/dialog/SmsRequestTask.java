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

	SmsRequestTask(SmsCodeDialog owner, Context context, TradeState payInfo, BankCard cardInfo, String action) {
		super(context, payInfo, cardInfo, action);
		this.owner = owner;
	}

	@Override
	public void onSmsSent() {
		SendSmsTimeCount.getTimeCount(3).start();
		if (owner.smsRequest != null && owner.smsRequest.isRunning()) {
			owner.smsRequest.stop();
		}
		owner.smsRequest = new SmsRequest(context, payInfo, owner.selectedCard, payInfo.getUserInfo().payType, "");
		owner.smsRequest.start();
	}

	@Override
	public void onRetCode(String retCode) {
	}

	@Override
	public void onResult(PayResult result) {
		this.payInfo.notifyResult(result);
	}

	@Override
	public void onAddPay(JSONObject resp) {
		owner.release();
		owner.payCallback = new PayHelper(context, this.payInfo, owner.selectedCard, payInfo.getUserInfo().payType, "",
				resp.optString("add_pay_para"));
		owner.payCallback.start();
		owner.payCallback.setCallback(new SmsSendCallback(this));
	}

	@Override
	public void onFailure(PayResult failureResult, String retCode) {
		Intent intent = new Intent(context, BaseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("PAY_RESULT_FAILURE", failureResult);
		intent.putExtra("PAY_RESULT_RETCODE", retCode);
		intent.putExtra("PAY_RESULT_RETMSG", failureResult.getRetMsg());
		intent.putExtra("activity_proxy", "PayFailure");
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
