/*
 * When the card payment dialog is cancelled, hands a PayResult with ret_code 1006 to the owning
 * dialog's TradeState.notifyResult.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.zenbevio.secure.model.PayResult;

class CancelPayListener implements OnCancelListener {
	final PayCardDialog owner;

	CancelPayListener(PayCardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.state.notifyResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
	}
}
