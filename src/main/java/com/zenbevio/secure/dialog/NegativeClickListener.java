/*
 * Wraps the caller's cancel listener for AlertDialogs and passes each click straight through with
 * the clicked view.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class NegativeClickListener implements OnClickListener {

	private final OnClickListener listener;

	NegativeClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void onClick(View v) {
		listener.onClick(v);
	}
}
