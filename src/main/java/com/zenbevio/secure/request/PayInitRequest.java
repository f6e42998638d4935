/*
 * Builds the payment initialisation request and turns its reply into a UserInfo. buildRequest
 * layers the bank version, the payment's extra parameters and the product flag onto the base
 * request, then packs it as TRANS_PAYSDK_INIT. onSuccess reads the user fields, the saved cards in
 * resultList, the bank_list object and the firstcard_bind card. It then hands the UserInfo to
 * onPayResult, an empty hook that subclasses override.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.builder.RequestBuilder;
import com.zenbevio.secure.util.BankUtil;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInitRequest extends TransRequest {
	/**
	 * Set once by the constructor; buildRequest reads its partner id, extra parameters and product
	 * flag.
	 */
	PaymentInfo payInfo;

	public PayInitRequest(Context context, PaymentInfo payInfo, String cancel_str) {
		super(context, cancel_str);
		this.payInfo = payInfo;
	}

	@Override
	protected Object doInBackground(Object... object) {
		return buildRequest((String[]) object);
	}

	private void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        json.put(key, value);
    }
	
	protected JSONObject buildRequest(String... params) {
        
		// context here is the field inherited from TransRequest, since this class keeps no copy of
		// its own.
		JSONObject rquestJSON = RequestBuilder.createBaseRequest(context, payInfo);
        try {
            // Order matters here. Extra parameters are added next and can replace bank_version,
            // and flag_pay_product is added last, so a non-empty flag wins over any extra with the
            // same name.
            putIfNotEmpty(rquestJSON, "bank_version", BankUtil.getBankVersion(context, payInfo.partnerId));
            // 业务参数
            JSONObject extra = payInfo.extraParams;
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
            // The error is only logged, and the request is still packed with the fields added so
            // far.
            e.printStackTrace();
        }
        
		return RequestBuilder.packRequest(rquestJSON, payInfo, TransType.TRANS_PAYSDK_INIT);
	}

	@Override
	public void onSuccess(JSONObject json) {
		UserInfo userInfo = new UserInfo();
		// Each missing reply field becomes an empty string rather than null.
		userInfo.oidPaybill = json.optString("oid_paybill", "");
		userInfo.userLogin = json.optString("user_login", "");
		userInfo.oidUserno = json.optString("oid_userno", "");
		userInfo.amtBalance = json.optString("amt_balance", "");
		userInfo.nameUser = json.optString("name_user", "");
		userInfo.flagPaypasswd = json.optString("flag_paypasswd", "");
		userInfo.flagSigncode = json.optString("flag_signcode", "");
		userInfo.flagNopasswd = json.optString("flag_nopasswd", "");
		userInfo.needSigncode = json.optString("need_signcode", "");
		userInfo.needPaypasswd = json.optString("need_paypasswd", "");
		userInfo.oidTraderno = json.optString("oid_traderno", "");
		userInfo.nameTrader = json.optString("name_trader", "");
		userInfo.modPasswd = json.optString("mod_passwd", "");
		userInfo.noIdcard = json.optString("no_idcard", "");
		userInfo.mobBind = json.optString("mob_bind", "");
		userInfo.servicePhone = json.optString("service_phone", "");
		userInfo.preCardAgreeno = json.optString("pre_card_agreeno", "");
		
		List<BankCard> bankList = new ArrayList<BankCard>();
		JSONArray bankArray = json.optJSONArray("resultList");
		if(bankArray != null){
			try {
				// The try wraps the whole loop, so an element that is not an object stops parsing:
				// cards before it stay in the list and the rest are dropped.
				for (int i = 0; i < bankArray.length(); i++) {
					BankCard b = new BankCard();
					JSONObject jsonObject = bankArray.getJSONObject(i);
					b.agreementNo = jsonObject.optString("agreementno", "");
					b.bankCode = jsonObject.optString("bankcode", "");
					b.bankName = jsonObject.optString("bankname", "");
					b.bindMob = jsonObject.optString("bind_mob", "");
					b.cardNo = jsonObject.optString("cardno", "");
					b.cardType = jsonObject.optString("cardtype", "");
					b.recentlyUsed = jsonObject.optString("recently_used", "");
					b.flagVdate = jsonObject.optString("flag_vdate", "");
					bankList.add(b);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The list is assigned even when resultList is absent, which leaves cards empty rather
		// than null.
		userInfo.cards = bankList;
		userInfo.token = json.optString("token", "");
		
		JSONObject bankObj = json.optJSONObject("bank_list");	// 银行列表
		// bankObj is null when bank_list is absent, and it is passed on unchanged.
		BankUtil.handleBankList(context, userInfo.oidTraderno, userInfo, bankObj);
		
		JSONObject firstBankObj = json.optJSONObject("firstcard_bind");	// 第一张默认卡
		// firstCard is set only when firstcard_bind is present, and its fields map the same way as
		// in the resultList loop.
		if(firstBankObj != null){
			BankCard b = new BankCard();
			b.agreementNo = firstBankObj.optString("agreementno", "");
			b.bankCode = firstBankObj.optString("bankcode", "");
			b.bankName = firstBankObj.optString("bankname", "");
			b.bindMob = firstBankObj.optString("bind_mob", "");
			b.cardNo = firstBankObj.optString("cardno", "");
			b.cardType = firstBankObj.optString("cardtype", "");
			b.recentlyUsed = firstBankObj.optString("recently_used", "");
			b.flagVdate = firstBankObj.optString("flag_vdate", "");
			userInfo.firstCard = b;
		}
		
		onPayResult(userInfo);
	}

	public void onPayResult(UserInfo userInfo) {
	}

}
