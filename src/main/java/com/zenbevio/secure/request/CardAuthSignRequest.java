/*
 * Builds the card authentication signing request from five caller strings plus the token kept in
 * the TradeState's card authentication result. It also routes failures: a lock code goes to the
 * abstract onCodeLocked, and other failures may trigger handleBinaryHelp before reaching the
 * superclass handler.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.model.CardAuthResult;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CardAuthSignRequest extends TransRequest {
	protected TradeState state = null;
	private Context context;
	private PaymentInfo payInfo;

	public CardAuthSignRequest(Context context, TradeState state, String cancelStr) {
		super(context, cancelStr);
		this.context = context;
		this.state = state;
		payInfo = state.getPaymentInfo();
	}

	@Override
	protected Object doInBackground(Object... obj) {
		return buildRequest((String[]) obj);
	}

	protected JSONObject buildRequest(String... params) {
		
		// Parameters are positional: verify code, bound mobile, validity, CVV2, then user number.
		// Fewer than five throws ArrayIndexOutOfBoundsException.
		String verifyCode = params[0];
		String bindMob = params[1];
		String validate = params[2];
		String cvv2 = params[3];
		String oidUserno = params[4];
		
		// The token comes from the result stored in the state. That result must be set before this
		// runs, or reading result.token throws NullPointerException.
		CardAuthResult result = state.getCardAuthResult();
		
		JSONObject rquest = RequestBuilder.createBaseRequest(context, payInfo);
		try {
			rquest.put("oid_userno", oidUserno);
			rquest.put("verify_code", verifyCode);
			rquest.put("bind_mob", bindMob);
			rquest.put("validate", validate);
			rquest.put("cvv2", cvv2);
			rquest.put("token", result.token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return RequestBuilder.packRequest(rquest, payInfo, TransType.TRANS_CARDAUTHSIGN);
	}

	@Override
	public void onSuccess(JSONObject json) {
	}

	@Override
	public void onFailure(JSONObject json, String retCode, String retMsg) {
		// Any code ending in 888888 goes only to onCodeLocked, and the superclass failure handling
		// is skipped for it.
		if (retCode.endsWith("888888")) {
			onCodeLocked();
		} else {
			// A 1 anywhere in binary_help, for example "0010", triggers the hook, and failure
			// handling then still continues.
			if (json.optString("binary_help", "").indexOf("1") >= 0) {
				handleBinaryHelp(json);
			}
			super.onFailure(json, retCode, retMsg);
		}
	}

	/**
	 * binary_help 含 1 时回调
	 * 
	 * @param json
	 */
	public void handleBinaryHelp(JSONObject json) {

	}

	public abstract void onCodeLocked();
}
