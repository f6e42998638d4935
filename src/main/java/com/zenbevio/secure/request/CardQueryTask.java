/*
 * Looks up bank details for a card number and reports them through onCardInfo, keeping successful
 * replies in a per-instance map keyed by card number. buildQueryRequest records the number in
 * cacheKey, then returns a cached reply if one exists or otherwise packs a TRANS_CARDNO_CHECK
 * request. onSuccess fills a BankItem and stores the reply under the same key.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CardQueryTask extends ModelTransRequest {

	private Map cache = new HashMap();

	public String cacheKey = "";

	private String getCached(String key) {
		// Returns "" on a miss, which buildQueryRequest treats as no entry.
		return cache.get(key) != null ? (String) cache.get(key) : "";
	}

	private void putCached(String key, String value) {
		cache.put(key, value);
	}

	public CardQueryTask(Context context, TradeState state, int resId) {
		super(context, state, resId);
	}

	public CardQueryTask(Context context, TradeState state, String message) {
		super(context, state, message);
	}

	public abstract void onCardInfo(BankItem bankItem, String cardno, String cardlength);

	public abstract void onError();

	@Override
	protected Object doInBackground(Object... params) {
		return buildQueryRequest((String[]) params);
	}

	protected JSONObject buildQueryRequest(String... params) {
		this.cacheKey = params[0];
		String cachedStr = getCached(this.cacheKey);
		if (!TextUtils.isEmpty(cachedStr)) {
			JSONObject retObj = null;
			try {
				retObj = new JSONObject(cachedStr);
				// Blanking the token keeps ModelTransRequest.handleResponse, which skips empty
				// tokens, from writing a stale cached token back into the user info.
				retObj.put("token", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If the cached text fails to parse, a fresh request is built instead.
			if (retObj != null) {
				return retObj;
			}
		}
		String flag_query = params[1];
		UserInfo user = state.getUserInfo();
		PaymentInfo info = state.getPaymentInfo();
		JSONObject json = RequestBuilder.createBaseRequest(context, info);
		try {
			json.put("user_id", info.userId);
			json.put("oid_userno", user.oidUserno);
			json.put("user_login", user.userLogin);
			json.put("token", user.token);
			json.put("cardno", this.cacheKey);
			json.put("flag_query", flag_query);
		} catch (JSONException e) {
		}
		return RequestBuilder.packRequest(json, info, TransType.TRANS_CARDNO_CHECK);
	}

	@Override
	public void onSuccess(JSONObject jobject) {
		BankItem bankItem = new BankItem();
		if (jobject != null) {
			bankItem.bankCode = jobject.optString("bankcode", "");
			bankItem.cardType = jobject.optString("cardtype", "");
			bankItem.bankName = jobject.optString("bankname", "");
			String cardLength = jobject.optString("cardlength", "");
			// cacheKey, set in buildQueryRequest, serves both as the cache key and as the card
			// number passed on.
			putCached(this.cacheKey, jobject.toString());
			onCardInfo(bankItem, this.cacheKey, cardLength);
		}
	}

	@Override
	public void onFailure(JSONObject jobject, String ret_code, String ret_msg) {
		// This does not call super, so codes such as 700312 fall to onError instead of
		// ModelTransRequest's handling. 601503 shows a toast and raises no error callback.
		if (ret_code.equals("999998")) {
			if (this.state != null)
				this.state.notifyResult(new PayResult("{'ret_code':'1002','ret_msg':'\u652f\u4ed8\u670d\u52a1\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8'}"));
		} else if (ret_code.equals("601503")) {
			CommonUtils.showToast(this.context, ret_code + ":" + ret_msg, Toast.LENGTH_SHORT);
		} else {
			onError();
		}
	}
}
