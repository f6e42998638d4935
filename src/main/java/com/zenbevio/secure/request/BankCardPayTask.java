/*
 * Builds a signed-card payment request from the trade state and card, and turns the server's reply
 * into pay callbacks. doInBackground reads four strings into a JSON request, and TransRequest
 * later calls onSuccess for code 000000 and onFailure otherwise. onSuccess and most failure
 * branches rebuild a PayResult JSON with a local four-digit code, copying order fields from the
 * response. forceProcess decides whether 7003 and 99999 codes reach the parent handling.
 */
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankCardPayTask extends ModelTransRequest {

	BankCard card;

	/**
	 * When true, codes starting with 7003 or 99999 skip the parent handling and fall through to
	 * the suffix checks in onFailure.
	 */
	private boolean forceProcess = false;

	public BankCardPayTask(Context context, TradeState state, BankCard card, int resId) {
		super(context, state, resId);
		this.card = card;
	}

	public BankCardPayTask(Context context, TradeState state, BankCard card, String message) {
		super(context, state, message);
		this.card = card;
	}

	public BankCardPayTask(Context context, TradeState state, BankCard card, String message, boolean forceProcess) {
		super(context, state, message);
		this.card = card;
		this.forceProcess = forceProcess;
	}

	public abstract void onPayResult(PayResult result);

	public abstract void onPasswordRequired(String typePasswd);

	public abstract void onVerifyRequired();

	public abstract void onQueryResult(JSONObject response);

	public abstract void onPayResultCode(PayResult result, String ret_code);

	@Override
	protected Object doInBackground(Object... params) {
		// params must be a real String[] with at least four entries. A call like execute("a", "b",
		// "c", "d") creates an Object[], and this cast then throws ClassCastException, so pass new
		// String[]{...}.
		return buildPayRequest((String[]) params);
	}

	protected JSONObject buildPayRequest(String... params) {
		String passwd = params[0];
		String sign_passwd = params[1];
		String verify_code = params[2];
		String flag_addinfo = params[3];

		UserInfo user = state.getUserInfo();
		PaymentInfo info = state.getPaymentInfo();
		JSONObject json = RequestBuilder.createBaseRequest(context, info);
		try {
			json.put("user_id", info.userId);
			json.put("oid_userno", user.oidUserno);
			json.put("user_login", user.userLogin);
			json.put("token", user.token);
			// Each payProduct from "0" to "3" selects a pair of pay_type codes: the first for
			// cardType "0", the second for any other. For example, payProduct "2" with cardType
			// "1" gives "F". Any other payProduct leaves pay_type unset.
			if (info.payProduct.equals("0")) {
				json.put("pay_type", card.cardType.equals("0") ? "2" : "3");
			} else if (info.payProduct.equals("1")) {
				json.put("pay_type", card.cardType.equals("0") ? "D" : "E");
			} else if (info.payProduct.equals("2")) {
				json.put("pay_type", card.cardType.equals("0") ? "G" : "F");
			} else if (info.payProduct.equals("3")) {
				json.put("pay_type", card.cardType.equals("0") ? "L" : "M");
			}
			json.put("cardno", card.cardNo);
			json.put("bankcode", card.bankCode);
			json.put("cust_name", "");
			json.put("acctname", card.acctName);
			json.put("bind_mob", card.bindMob);
			json.put("validate", card.validate);
			json.put("cvv2", card.cvv2);
			json.put("idtype", info.idType);
			json.put("idno", card.idNo);
			json.put("agreementno", card.agreementNo);
			json.put("flag_wcard", "1");
			json.put("type_passwd", passwd);
			json.put("pay_passwd", sign_passwd);
			json.put("verify_code", verify_code);
			json.put("flag_addinfo", flag_addinfo);
			json.put("idtype", card.idType);
		} catch (JSONException e) {
		}
		// The JSON returned here is what handleResponse later reads ret_code from.
		return RequestBuilder.packRequest(json, info, TransType.TRANS_BANKCARD_SIGN_PAY);
	}

	@Override
	public void onSuccess(JSONObject jobject) {
		// 交易成功
		try {
			// The result always carries code 0000. partner_sign and partner_sign_type are renamed
			// to sign and sign_type, and missing fields become empty strings.
			JSONObject object = new JSONObject("{'ret_code':'0000','ret_msg':'\u4ea4\u6613\u6210\u529f!'}");
			object.put("dt_order", jobject.optString("dt_order", ""));
			object.put("info_order", jobject.optString("info_order", ""));
			object.put("money_order", jobject.optString("money_order", ""));
			object.put("no_order", jobject.optString("no_order", ""));
			object.put("oid_partner", jobject.optString("oid_partner", ""));
			object.put("result_pay", jobject.optString("result_pay", ""));
			object.put("settle_date", jobject.optString("settle_date", ""));
			object.put("sign", jobject.optString("partner_sign", ""));
			object.put("sign_type", jobject.optString("partner_sign_type", ""));
			object.put("oid_paybill", jobject.optString("oid_paybill", ""));
			object.put("agreementno", jobject.optString("agreementno", ""));
			onPayResult(new PayResult(object.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject jobject, String ret_code, String ret_msg) {
		// Order matters: 999998 starts with 99999, so without forceProcess it reaches
		// ModelTransRequest's 999998 handling through super. With forceProcess true, a code such
		// as 700312 skips this check, matches none of the suffixes and ends in the 1005 branch.
		if ((ret_code.startsWith("7003") || ret_code.startsWith("99999")) && !forceProcess) {
			// onHelpInfo runs when binary_help contains a 1 anywhere, for example "0100". The
			// parent failure handling still runs afterwards.
			if (jobject.optString("binary_help", "").indexOf("1") >= 0) {
				onHelpInfo(jobject);
			}
			super.onFailure(jobject, ret_code, ret_msg);
		} else if (ret_code.endsWith("888888")) {
			// These are suffix checks only, so any code ending in 888888 asks for verification and
			// any ending in 777777 hands the raw response to onQueryResult.
			onVerifyRequired();
		} else if (ret_code.endsWith("777777")) {
			onQueryResult(jobject);
		} else if (ret_code.endsWith("032008") || ret_code.endsWith("012005")) { // 支付处理中
			try {
				JSONObject object = new JSONObject();
				// Codes ending in 032008 or 012005 are reported as 2008 with result_pay forced to
				// PROCESSING. The callback still receives the server's original ret_code.
				object.put("ret_code", "2008");
				object.put("ret_msg", jobject.optString("ret_msg", ""));
				object.put("dt_order", jobject.optString("dt_order", ""));
				object.put("info_order", jobject.optString("info_order", ""));
				object.put("money_order", jobject.optString("money_order", ""));
				object.put("no_order", jobject.optString("no_order", ""));
				object.put("oid_partner", jobject.optString("oid_partner", ""));
				object.put("result_pay", "PROCESSING");
				object.put("settle_date", jobject.optString("settle_date", ""));
				object.put("sign", jobject.optString("partner_sign", ""));
				object.put("sign_type", jobject.optString("partner_sign_type", ""));
				object.put("info_order", jobject.optString("info_order", ""));
				object.put("oid_paybill", jobject.optString("oid_paybill", ""));
				onPayResultCode(new PayResult(object.toString()), jobject.optString("ret_code", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {

			try {
				// The template message is replaced by the server's ret_msg on the next line, so
				// only code 1005 survives from it.
				JSONObject object = new JSONObject("{'ret_code':'1005','ret_msg':'\u652f\u4ed8\u5904\u7406\u5931\u8d25!'}");
				object.put("ret_msg", jobject.optString("ret_msg", ""));
				object.put("dt_order", jobject.optString("dt_order", ""));
				object.put("info_order", jobject.optString("info_order", ""));
				object.put("money_order", jobject.optString("money_order", ""));
				object.put("no_order", jobject.optString("no_order", ""));
				object.put("oid_partner", jobject.optString("oid_partner", ""));
				object.put("result_pay", jobject.optString("result_pay", ""));
				object.put("settle_date", jobject.optString("settle_date", ""));
				object.put("sign", jobject.optString("partner_sign", ""));
				object.put("sign_type", jobject.optString("partner_sign_type", ""));
				object.put("info_order", jobject.optString("info_order", ""));
				object.put("oid_paybill", jobject.optString("oid_paybill", ""));
				// Exactly 100000 asks for a password using the response's type_passwd instead, and
				// the built failure object is not delivered.
				if (ret_code.equals("100000")) {
					onPasswordRequired(jobject.optString("type_passwd", ""));
				} else {
					onPayResultCode(new PayResult(object.toString()), jobject.optString("ret_code", ""));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	public void onHelpInfo(JSONObject object) {

	}
}
