/*
 * Extends the pay card layout with an SMS row, a weighted code input beside a get-code button, and
 * a tip line below. The tip starts invisible rather than gone, so it keeps its space, and showing
 * it later does not shift the layout.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputSmsEditText;

/**
 * 短信验证码对话框内容：订单信息、银行卡、验证码输入和获取按钮、发送提示
 */
public class SmsCodeView extends PayCardView {

	public SmsCodeView(Context context) {
		super(context);
		LinearLayout row = new LinearLayout(context);
		InputSmsEditText input = new InputSmsEditText(context);
		input.setId(ViewIds.SMS_INPUT);
		row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button button = new Button(context);
		button.setId(ViewIds.SMS_BUTTON);
		button.setText(Texts.GET_CODE);
		row.addView(button);
		addView(row);

		TextView tip = new TextView(context);
		tip.setId(ViewIds.SMS_TIP);
		tip.setVisibility(INVISIBLE);
		addView(tip);
	}
}
