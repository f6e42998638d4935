/*
 * Reply fields from card authentication init; BaseActivity copies bankcode, bankname and cardtype
 * into a new BankCard.
 */
package com.zenbevio.secure.model;

/**
 * 开卡认证初始化应答
 */
public class CardAuthResult {

	public String retCode;

	public String retMsg;

	public String transcode;

	public String token;

	public String oidUserno;

	public String nameTrader;

	public String bankPara;

	public String bankcode;

	public String bankname;

	public String cardtype;

	public String cardlength;

	public String bankmemo;
}
