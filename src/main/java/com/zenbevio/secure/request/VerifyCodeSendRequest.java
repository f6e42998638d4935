/*
 * Builds the request that sends a verification code and packs it as TRANS_VERIFYCODE_SEND. It uses
 * three caller strings plus the user number and token in the TradeState's UserInfo. Unlike the
 * other requests here, its constructor takes a resource id instead of a cancel string.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeSendRequest extends ModelTransRequest{

	public VerifyCodeSendRequest(Context context, TradeState state, int resId) {
		super(context, state, resId);
	}

	@Override
	protected Object doInBackground(Object... object) {
		return buildRequest((String[]) object);
	}
	
	protected JSONObject buildRequest(String... params) {
		// Parameters are positional: tno_smscd, short_bankcard, then id_msg. Fewer than three
		// strings throws ArrayIndexOutOfBoundsException.
		String tnoSmscd = params[0];
		String shortBankcard = params[1];
		String idMsg = params[2];
		
		UserInfo user = state.getUserInfo();
		PaymentInfo payInfo = state.getPaymentInfo();
		JSONObject rquestJSON = RequestBuilder.createBaseRequest(context, payInfo);
		try {
			
			rquestJSON.put("tno_smscd", tnoSmscd);
			rquestJSON.put("short_bankcard", shortBankcard);
			rquestJSON.put("id_msg", idMsg);
			rquestJSON.put("oid_userno", user.oidUserno);
			rquestJSON.put("token", user.token);
			
		} catch (JSONException e) {
		}
		// Any field not added before a swallowed JSONException is simply absent from the packed
		// request.
		return RequestBuilder.packRequest(rquestJSON, payInfo, TransType.TRANS_VERIFYCODE_SEND);
	}

	@Override
	public void onSuccess(JSONObject json) {
		
	}
}
