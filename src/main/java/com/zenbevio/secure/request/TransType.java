/*
 * Lists each request type with its numeric code and the .htm path it maps to. The request tasks
 * pass one of these constants to RequestBuilder.packRequest.
 */
package com.zenbevio.secure.request;

/**
 * 请求地址类型
 */
public enum TransType {

	TRANS_PAYSDK_INIT("6001", "llwalletInit.htm"),

	TRANS_BANKCARD_REMOVE("6002", "bankcardRemove.htm"),

	TRANS_SIGNSPASSWD_SET("6003", "signsPasswdSet.htm"),

	TRANS_SIGNSPASSWD_VERIFY("6005", "signsPasswdVerify.htm"),

	TRANS_BANKCARD_PAY("7001", "bankcardPay.htm"),

	TRANS_BANKCARD_SIGN("6014", "bankcardSigned.htm"),

	TRANS_CARDNO_CHECK("6015", "cardnoCheck.htm"),

	TRANS_VERIFY_IDCARD("6010", "verifyIdCard.htm"),

	TRANS_WALLET_PAY("7002", "balancePay.htm"),

	TRANS_BANKCARD_SIGN_PAY("7003", "bankcardSignedPay.htm"),

	TRANS_VERIFYCODE_SEND("6008", "verifyCodeSend.htm"),

	TRANS_VERIFYCODE_CONFIRM("6009", "verifyCodeConfirm.htm"),

	TRANS_CARDAUTHSIGN_INIT("6018", "bankcardauthInit.htm"),

	TRANS_CARDAUTHSIGN("6019", "bankcardauth.htm");

	/**
	 * Codes are distinct but not in declaration order; for example, 7001 is followed by 6014.
	 */
	public final String code;

	public final String path;

	private TransType(final String code, final String path) {
		this.code = code;
		this.path = path;
	}

}
