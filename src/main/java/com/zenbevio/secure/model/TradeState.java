/*
 * Holds one payment session and publishes it through the static current field, which each
 * constructor call overwrites. Pages started with only activity_proxy read the session back from
 * there. They store the fetched payer and the card authentication on it. Finally they call
 * notifyResult, which closes any registered new-card page and posts the PayResult to the
 * merchant's Handler.
 */
package com.zenbevio.secure.model;

import android.app.Activity;
import android.os.Handler;

/**
 * 一次支付会话：商户的支付信息和订单、网关返回的用户、开卡认证，以及把结果交回商户
 */
public class TradeState {

	// 当前会话；支付页面只带 activity_proxy 启动，从这里取
	public static TradeState current;

	private final PaymentInfo paymentInfo;

	private final PayOrder order;

	// 商户接收结果：msg.what = 1，msg.obj = PayResult
	private final Handler handler;

	private UserInfo userInfo;

	private CardAuthResult cardAuthResult;

	// 使用新卡支付时打开的支付页
	private Activity newCardPage;

	public TradeState(PaymentInfo paymentInfo, PayOrder order, Handler handler) {
		this.paymentInfo = paymentInfo;
		this.order = order;
		this.handler = handler;
		// From here on, the previous session is no longer reachable through current.
		current = this;
	}

	public PaymentInfo getPaymentInfo() {
		return paymentInfo;
	}

	public PayOrder getOrder() {
		return order;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public CardAuthResult getCardAuthResult() {
		return cardAuthResult;
	}

	public void setCardAuthResult(CardAuthResult cardAuthResult) {
		this.cardAuthResult = cardAuthResult;
	}

	public void setNewCardPage(Activity newCardPage) {
		this.newCardPage = newCardPage;
	}

	public void notifyResult(PayResult result) {
		if (newCardPage != null) {
			// The new-card page is asked to finish before the result message is posted.
			newCardPage.finish();
		}
		// obtainMessage binds the message to handler, so the merchant receives it on that
		// Handler's thread.
		handler.obtainMessage(1, result).sendToTarget();
	}
}
