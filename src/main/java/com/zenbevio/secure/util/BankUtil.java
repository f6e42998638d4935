/*
 * Caches the gateway's bank list per merchant key as JSON text in private SharedPreferences, and
 * answers two card checks. handleBankList saves a freshly sent list, or falls back to the stored
 * one, then attaches it to UserInfo. isOverLimit later reads that list together with the current
 * order amount.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网关下发的银行列表 {"version":"..","<bankcode>":{"bankname":"..","single_amt":".."}}，按商户存在本地
 */
public class BankUtil {

	private static JSONObject load(Context context, String traderNo) {
		try {
			// A missing key reads as an empty JSON object, and corrupt stored text also yields an
			// empty object, so callers get no exception.
			return new JSONObject(prefs(context).getString(traderNo, "{}"));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("zenbevio_bank_list", Context.MODE_PRIVATE);
	}

	public static String getBankVersion(Context context, String partnerId) {
		return load(context, partnerId).optString("version", "");
	}

	// 网关没有下发（版本未变）时用本地保存的列表
	public static void handleBankList(Context context, String oidTraderno, UserInfo userInfo, JSONObject bankList) {
		if (bankList != null) {
			// commit writes synchronously before returning.
			prefs(context).edit().putString(oidTraderno, bankList.toString()).commit();
		} else {
			bankList = load(context, oidTraderno);
		}
		userInfo.bankList = bankList;
	}

	// 签约支付只能用已签约（有协议号）的卡
	public static boolean isUnsupported(BankCard card) {
		return TextUtils.isEmpty(card.agreementNo);
	}

	// 订单金额超过该银行单笔限额
	public static boolean isOverLimit(UserInfo userInfo, BankCard card) {
		JSONObject bank = userInfo.bankList == null ? null : userInfo.bankList.optJSONObject(card.bankCode);
		TradeState state = TradeState.current;
		// Without a bank entry, a session or an order there is nothing to compare, so the card is
		// reported as within the limit.
		if (bank == null || state == null || state.getOrder() == null) {
			return false;
		}
		// E.g. amount 500.00 against single_amt 200 gives true. A bank entry without single_amt
		// compares against Double.MAX_VALUE and gives false.
		return Double.parseDouble(state.getOrder().amount) > bank.optDouble("single_amt", Double.MAX_VALUE);
	}
}
