package com.zenbevio.secure.dialog;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Wraps the caller's OK listener for AlertDialogs and passes each click straight through with the
 * clicked view.
 */
class PositiveClickListener implements OnClickListener {

	private final OnClickListener listener;

	PositiveClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void onClick(View v) {
		listener.onClick(v);
	}
}
