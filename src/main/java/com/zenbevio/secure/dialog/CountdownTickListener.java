/*
 * Drives the SMS get-code button from the countdown. Each tick disables the button and shows the
 * seconds left, and finishing enables it again with its label restored.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.Texts;
import com.zenbevio.secure.widget.SendSmsTimeCount.OnTimeTick;

import java.util.Locale;

class CountdownTickListener implements OnTimeTick {
	final SmsCodeDialog owner;

	CountdownTickListener(SmsCodeDialog owner) {
		this.owner = owner;
	}

	public void onFinish() {
		owner.getCodeButton.setEnabled(true);
		owner.getCodeButton.setText("获取");
	}

	public void onTick(long millisUntilFinished) {
		owner.getCodeButton.setEnabled(false);
		// Integer division truncates the seconds, so 59999 ms displays as 59.
		owner.getCodeButton.setText(String.format(Locale.getDefault(), Texts.SMS_COUNTDOWN_FORMAT, millisUntilFinished / 1000));
	}
}
