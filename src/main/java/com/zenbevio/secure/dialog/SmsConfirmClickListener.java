package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class SmsConfirmClickListener implements OnClickListener {
	final SmsCodeDialog owner;

	SmsConfirmClickListener(SmsCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onConfirm();
	}
}
