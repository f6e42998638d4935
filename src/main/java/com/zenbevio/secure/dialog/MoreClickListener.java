/*
 * Opens a fresh card-choice dialog on click, first dismissing any earlier one kept on the owner.
 * Errors from that dismiss are ignored so the new dialog still opens.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class MoreClickListener implements OnClickListener {
	final PayCardDialog owner;

	MoreClickListener(PayCardDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.loadingDialog != null) {
			try {
				owner.loadingDialog.dismiss();
			} catch (Exception e) {
			}
		}
		owner.loadingDialog = new LoadingDialog(owner.activity, owner.state, owner.callback);
		owner.loadingDialog.show();
	}
}
