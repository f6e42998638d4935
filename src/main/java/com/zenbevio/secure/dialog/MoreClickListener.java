package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class MoreClickListener implements OnClickListener {
	final PayCardDialog owner;

	MoreClickListener(PayCardDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.changeCardDialog != null) {
			try {
				owner.changeCardDialog.dismiss();
			} catch (Exception e) {
			}
		}
		owner.changeCardDialog = new ChangeCardDialog(owner.activity, owner.state, owner.callback);
		owner.changeCardDialog.show();
	}
}
