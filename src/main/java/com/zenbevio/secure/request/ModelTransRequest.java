/*
 * Adds a TradeState to TransRequest. handleResponse copies a non-empty token from each response
 * into the state's user info before the success or failure callbacks run. onFailure turns a 999998
 * code into a fixed PayResult with code 1002 and passes 700312 or 700314 replies to the state
 * unchanged.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.TradeState;

import org.json.JSONObject;

public abstract class ModelTransRequest extends TransRequest {

	public TradeState state = null;

	public ModelTransRequest(Context context, TradeState state, int resId) {
		super(context, resId);
		this.state = state;
	}

	public ModelTransRequest(Context context, TradeState state, String message) {
		super(context, message);
		this.state = state;
	}

	@Override
	public void onFailure(JSONObject jobject, String ret_code, String ret_msg) {
		if (ret_code.equals("999998")) {
			if (this.state != null)
				this.state.notifyResult(new PayResult("{'ret_code':'1002','ret_msg':'\u652f\u4ed8\u670d\u52a1\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8'}"));
		} else if ("700312".equals(ret_code) || "700314".equals(ret_code)) {
			this.state.notifyResult(new PayResult(jobject.toString()));
		} else {
			super.onFailure(jobject, ret_code, ret_msg);
		}
	}

	@Override
	protected void handleResponse(JSONObject jobject) {
		if (jobject != null) {
			final String token = jobject.optString("token", "");
			// An empty or missing token leaves the stored one unchanged.
			if (!TextUtils.isEmpty(token) && state != null && state.getUserInfo() != null) {
				state.getUserInfo().token = token;
			}
		}
		super.handleResponse(jobject);
	}

}
