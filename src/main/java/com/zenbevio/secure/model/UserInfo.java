/*
 * Payer details from wallet initialization, stored on TradeState. cards decides between the
 * saved-card dialog and first-time signing, and bankList is filled by BankUtil.handleBankList.
 */
package com.zenbevio.secure.model;

import java.util.List;

import org.json.JSONObject;

/**
 * 支付用户信息（钱包初始化应答）
 */
public class UserInfo {

	public String oidPaybill;

	public String userLogin;

	public String oidUserno;

	public String amtBalance;

	public String nameUser;

	public String flagPaypasswd;

	public String flagSigncode;

	public String flagNopasswd;

	public String needSigncode;

	public String needPaypasswd;

	public String oidTraderno;

	public String nameTrader;

	public String modPasswd;

	public String noIdcard;

	public String mobBind;

	public String servicePhone;

	public String preCardAgreeno;

	public String token;

	// 1：短信验证支付；2、5：先验证手势密码
	public String payType = "1";

	/**
	 * BaseActivity calls isEmpty on this list, so it must be set before the pay-main flow reads
	 * it.
	 */
	public List<BankCard> cards;

	public BankCard firstCard;

	// 网关下发的银行列表
	public JSONObject bankList;
}
