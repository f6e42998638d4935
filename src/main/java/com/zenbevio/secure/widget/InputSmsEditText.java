/*
 * Numeric-only field for the SMS code. Its hint first asks for the code, and after updateSmsInfo
 * it shows the masked card number and the amount.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.zenbevio.secure.ui.Texts;

import java.util.Locale;

/**
 * 短信验证码输入框，提示里带卡号和金额
 */
public class InputSmsEditText extends EditText {

	public InputSmsEditText(Context context) {
		super(context);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		setHint(Texts.SMS_CODE_EMPTY);
	}

	public void updateSmsInfo(String maskedCardNo, String amount) {
		setHint(String.format(Locale.getDefault(), Texts.SMS_INPUT_HINT, maskedCardNo, amount));
	}
}
