/*
 * When the card area of the SMS dialog is tapped, replaces any existing loading dialog with a new
 * one built from the owner's context, trade state and card callback.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class OpenPayDialogListener implements OnClickListener {
	final SmsCodeDialog owner;

	OpenPayDialogListener(SmsCodeDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.loadingDialog != null) {
			// Any exception from dismissing the old dialog is ignored, so the new one is still
			// created and shown.
			try {
				owner.loadingDialog.dismiss();
			} catch (Exception e) {
			}
		}
		owner.loadingDialog = new LoadingDialog(owner.context, owner.state, owner.callback);
		owner.loadingDialog.show();
	}
}
