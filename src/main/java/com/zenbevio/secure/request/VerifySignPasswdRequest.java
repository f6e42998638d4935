/*
 * Builds the request that verifies the sign password and packs it as TRANS_SIGNSPASSWD_VERIFY. It
 * uses one caller string plus the user number and token in the TradeState's UserInfo, and its
 * success handler is empty.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifySignPasswdRequest extends ModelTransRequest {

	public VerifySignPasswdRequest(Context context, TradeState state, String cancelStr) {
		super(context, state, cancelStr);
	}

	@Override
	protected Object doInBackground(Object... object) {
		return buildRequest((String[]) object);
	}
	
	protected JSONObject buildRequest(String... params) {
		
		// Only the first string is read and extra arguments are ignored; an empty array throws
		// ArrayIndexOutOfBoundsException.
		String signs = params[0];
		// The state must already hold a UserInfo, or reading its fields throws
		// NullPointerException.
		UserInfo user = state.getUserInfo();
		PaymentInfo payInfo = state.getPaymentInfo();
		JSONObject rquestJSON = RequestBuilder.createBaseRequest(context, payInfo);
		try {
			rquestJSON.put("signs", signs);
			rquestJSON.put("oid_userno", user.oidUserno);
			rquestJSON.put("token", user.token);
		} catch (JSONException e) {
		}
		return RequestBuilder.packRequest(rquestJSON, payInfo, TransType.TRANS_SIGNSPASSWD_VERIFY);
	}

	@Override
	public void onSuccess(JSONObject json) {
	}
}
