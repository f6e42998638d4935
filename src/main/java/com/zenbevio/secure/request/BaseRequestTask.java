/*
 * Maps each BankCardPayTask hook onto one of five abstract callbacks: a pay result to onResult, a
 * password requirement to onRetCode, a verification request to onSmsSent, a query reply to
 * onAddPay and a result with a code to onFailure.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.TradeState;

import org.json.JSONObject;

/**
 * 对话框用的签约支付请求（7003），把 BankCardPayTask 的回调转给对话框
 */
public abstract class BaseRequestTask extends BankCardPayTask {

	public BaseRequestTask(Context context, TradeState state, BankCard card, String message) {
		super(context, state, card, message);
	}

	public BaseRequestTask(Context context, TradeState state, BankCard card, int resId) {
		super(context, state, card, resId);
	}

	// 参数：支付方式、手势密码、短信验证码、验证状态
	public void request(String[] params) {
		// The cast passes the array itself as the varargs array, so each string arrives as a
		// separate parameter instead of as one array argument.
		execute((Object[]) params);
	}

	public abstract void onSmsSent();

	public abstract void onRetCode(String retCode);

	public abstract void onResult(PayResult result);

	public abstract void onFailure(PayResult result, String retCode);

	public abstract void onAddPay(JSONObject resp);

	@Override
	public void onPayResult(PayResult result) {
		onResult(result);
	}

	@Override
	public void onPasswordRequired(String typePasswd) {
		onRetCode(typePasswd);
	}

	@Override
	public void onVerifyRequired() {
		onSmsSent();
	}

	@Override
	public void onQueryResult(JSONObject response) {
		onAddPay(response);
	}

	@Override
	public void onPayResultCode(PayResult result, String retCode) {
		onFailure(result, retCode);
	}
}
