/*
 * Builds the pay dialog body in code: a goods line, then a row where the card text takes the
 * remaining width beside a trailing arrow. Each view gets an id from ViewIds, so callers can find
 * and fill it after construction.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 银行卡支付对话框内容：订单信息、当前银行卡（点击更换）
 */
public class PayCardView extends LinearLayout {

	public PayCardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setPadding(24, 24, 24, 24);

		TextView goods = new TextView(context);
		goods.setId(ViewIds.GOODS_TITLE);
		addView(goods);

		LinearLayout cardLayout = new LinearLayout(context);
		cardLayout.setId(ViewIds.CARD_LAYOUT);
		cardLayout.setPadding(0, 24, 0, 24);
		TextView cardInfo = new TextView(context);
		cardInfo.setId(ViewIds.CARD_INFO);
		cardLayout.addView(cardInfo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView more = new TextView(context);
		more.setText(">");
		cardLayout.addView(more);
		addView(cardLayout);
	}
}
