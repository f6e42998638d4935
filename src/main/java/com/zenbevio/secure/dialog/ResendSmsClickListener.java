/*
 * Passes a click to SmsCodeDialog.resendSms; the dialog it serves is its only state.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ResendSmsClickListener implements OnClickListener {
	final SmsCodeDialog owner;

	ResendSmsClickListener(SmsCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resendSms();
	}
}
