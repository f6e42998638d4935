/*
 * Serializable value object for one bank card. Its fields are filled partly from gateway replies
 * and partly by getPayCard with the holder's details.
 */
package com.zenbevio.secure.model;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCard implements Serializable {

	/**
	 * BankUtil treats a card with an empty agreement number as unsupported for signed payment.
	 */
	public String agreementNo;

	public String bankCode;

	public String bankName;

	public String bindMob;

	public String cardNo;

	public String cardType;

	public String recentlyUsed;

	public String flagVdate;

	public String acctName;

	public String idType;

	public String idNo;

	public String validate;

	public String cvv2;

	public String state = "";
}
