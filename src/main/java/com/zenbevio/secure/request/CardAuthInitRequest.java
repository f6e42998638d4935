/*
 * Builds and handles the card authentication initialisation request. buildRequest starts from the
 * base request for the payment, copies each non-empty extra parameter and the product flag into
 * it, and packs it as TRANS_CARDAUTHSIGN_INIT. onSuccess turns the reply into a CardAuthResult and
 * passes it to onCardAuthResult, an empty hook that subclasses override to receive the result.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.model.CardAuthResult;
import com.zenbevio.secure.model.PaymentInfo;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAuthInitRequest extends TransRequest {

	private Context context;
	private PaymentInfo payInfo;
	
	public CardAuthInitRequest(Context context, PaymentInfo payInfo, String cancelStr) {
		super(context, cancelStr);
		this.context = context;
		this.payInfo = payInfo;
	}

	/**
	 * Skips null or zero-length values, so the key is left out of the request instead of being
	 * sent empty.
	 */
	private void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        json.put(key, value);
    }
	
	@Override
	protected Object doInBackground(Object... object) {
		// The arguments must really be a String array or this cast throws ClassCastException;
		// buildRequest here never reads them.
		return buildRequest((String[]) object);
	}

	protected JSONObject buildRequest(String... params) {
		JSONObject rquestJSON = RequestBuilder.createBaseRequest(context, payInfo);
		
		try {
            // 业务参数
            JSONObject extra = payInfo.extraParams;
            // Extra entries are added after the base fields, so a key with the same name replaces
            // the base value. Values are read with optString, so non-string values are sent in
            // string form.
            if (extra != null) {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = extra.optString(key, "");
                    putIfNotEmpty(rquestJSON, key, value);
                }
            }
            // 流程产品开通标记
            putIfNotEmpty(rquestJSON, "flag_pay_product", payInfo.flagPayProduct);
        } catch (JSONException e) {
            // The error is only logged, and the request is still packed with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        
        return RequestBuilder.packRequest(rquestJSON, payInfo, TransType.TRANS_CARDAUTHSIGN_INIT);
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		CardAuthResult result = new CardAuthResult();
		// Each reply field that is missing becomes an empty string rather than null.
		result.retCode = json.optString("ret_code", "");
		result.retMsg = json.optString("ret_msg", "");
		result.transcode = json.optString("transcode", "");
		result.token = json.optString("token", "");
		result.oidUserno = json.optString("oid_userno", "");
		result.nameTrader = json.optString("name_trader", "");
		result.bankPara = json.optString("bank_para", "");
		result.bankcode = json.optString("bankcode", "");
		result.bankname = json.optString("bankname", "");
		result.cardtype = json.optString("cardtype", "");
		result.cardlength = json.optString("cardlength", "");
		result.bankmemo = json.optString("bankmemo", "");
		
		onCardAuthResult(result);
	}
	
	/**
     * 开卡认证
     * @param result
     */
    public void onCardAuthResult(CardAuthResult result) {
        
    }



}
