/*
 * Packs a TRANS_BANKCARD_REMOVE request from an agreement number and bank flag, plus the user's
 * number and token.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardRemoveTask extends ModelTransRequest {

	public BankCardRemoveTask(Context context, TradeState state, String message) {
		super(context, state, message);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params must be a String[] of at least two entries: the agreement number, then flag_bank.
		return buildRemoveRequest((String[]) params);
	}

	protected JSONObject buildRemoveRequest(String... params) {
		String mAgreeNo = params[0];
		String flag_bank = params[1];
		UserInfo user = state.getUserInfo();
		PaymentInfo info = state.getPaymentInfo();
		JSONObject json = RequestBuilder.createBaseRequest(context, info);
		try {
			json.put("oid_userno", user.oidUserno);
			json.put("agreementno", mAgreeNo);
			json.put("flag_bank", flag_bank);
			json.put("token", user.token);
		} catch (JSONException e) {
		}
		return RequestBuilder.packRequest(json, info, TransType.TRANS_BANKCARD_REMOVE);
	}

	/**
	 * Nothing further runs on success beyond the dialog dismissal and token refresh done in
	 * handleResponse. Failures go through ModelTransRequest.onFailure.
	 */
	@Override
	public void onSuccess(JSONObject jobject) {

	}

}
