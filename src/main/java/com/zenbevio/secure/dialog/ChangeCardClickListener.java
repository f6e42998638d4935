package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ChangeCardClickListener implements OnClickListener {
	final SmsCodeDialog owner;

	ChangeCardClickListener(SmsCodeDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.changeCardDialog != null) {
			try {
				owner.changeCardDialog.dismiss();
			} catch (Exception e) {
			}
		}
		owner.changeCardDialog = new ChangeCardDialog(owner.context, owner.state, owner.callback);
		owner.changeCardDialog.show();
	}
}
