package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class MoreClickListener implements OnClickListener {
	final PayCardDialog owner;

	MoreClickListener(PayCardDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.proxy != null) {
			try {
				owner.proxy.dismiss();
			} catch (Exception e) {
			}
		}
		owner.proxy = new LoadingDialog(owner.activity, owner.state, owner.callback);
		owner.proxy.show();
	}
}
