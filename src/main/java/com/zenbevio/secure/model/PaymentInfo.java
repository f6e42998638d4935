package com.zenbevio.secure.model;

import org.json.JSONObject;

/**
 * 商户传入的支付信息
 */
public class PaymentInfo {

	public String partnerId;

	public String userId;

	// 0、1、2、3：支付产品
	public String payProduct;

	public String idType;

	public String flagPayProduct;

	// 业务参数（订单号 no_order、金额 money_order、商品名 name_goods 等），随初始化发往网关
	public JSONObject extraParams;
}
