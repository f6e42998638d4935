/*
 * Order shown in the pay dialog; BankUtil parses amount as a double for its limit check.
 */
package com.zenbevio.secure.model;

/**
 * 支付对话框显示的订单
 */
public class PayOrder {

	// 2：预支付
	public String orderType;

	public String amount;

	public String goodsName;
}
