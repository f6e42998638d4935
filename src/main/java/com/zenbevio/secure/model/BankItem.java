/*
 * Plain holder for one bank list row; BankItemAdapter shows bankName and compares bankCode.
 */
package com.zenbevio.secure.model;

public class BankItem {

	public String bankCode;

	public String cardType;

	public String bankName;
}
