/*
 * Passes a click on the pay dialog's confirm button to PayCardDialog.onConfirm; the dialog is its
 * only state.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ConfirmClickListener implements OnClickListener {
	final PayCardDialog owner;

	ConfirmClickListener(PayCardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onConfirm();
	}
}
