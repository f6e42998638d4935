/*
 * Handles the header close button of PayCardDialog: it releases the dialog, then treats the close
 * as cancelling the payment.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
	final PayCardDialog owner;

	CloseClickListener(PayCardDialog owner) {
		this.owner = owner;
	}

	// 关闭即取消支付
	public void onClick(View v) {
		owner.release();
		new CancelPayListener(owner).onCancel(null);
	}
}
