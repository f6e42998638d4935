/*
 * Forwards a click on the dialog's pay button to SmsCodeDialog.onGetCode, which checks and submits
 * the typed code.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class GetCodeClickListener implements OnClickListener {
	final SmsCodeDialog owner;

	GetCodeClickListener(SmsCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onGetCode();
	}
}
