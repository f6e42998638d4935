/*
 * Shared UI strings for the library, kept as constants in code instead of resources.
 */
package com.zenbevio.secure.ui;

public class Texts {

	public static final String OK = "确定";

	public static final String CANCEL = "取消";

	public static final String ALERT_TITLE = "提示";

	public static final String CARD_TYPE_DEBIT = "储蓄卡";

	public static final String CARD_TYPE_CREDIT = "信用卡";

	// 银行名、卡类型、卡号后四位
	public static final String CARD_INFO_FORMAT = "%s %s（尾号%s）";

	public static final String PAY_BUTTON = "确认支付";

	public static final String PAYING = "正在支付，请稍候…";

	public static final String LOADING = "正在加载…";

	public static final String SMS_CODE_EMPTY = "请输入短信验证码";

	/**
	 * Takes the masked card number and the amount, e.g. **** 3456 and 100.00; InputSmsEditText
	 * fills it.
	 */
	public static final String SMS_INPUT_HINT = "%s 支付%s元，请输入短信验证码";

	public static final String SMS_SENT_FORMAT = "验证码已发送至 %s";

	/**
	 * %d takes an integer count of seconds.
	 */
	public static final String SMS_COUNTDOWN_FORMAT = "%d秒后重发";

	public static final String GET_CODE = "获取";

	public static final String ADD_CARD = "使用新卡支付";

	public static final String SIGN_HINT = "请依次点选您的手势密码";

	public static final String PAY_INTRO = "银行卡快捷支付：首次支付验证银行预留手机号收到的短信验证码后签约，"
			+ "以后选择已签约的卡，验证手势密码和短信验证码即可支付。";

	public static final String PAY_FAILURE = "支付未成功";
}
