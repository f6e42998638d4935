/*
 * Opens the intro screen from the SMS dialog's header button by starting BaseActivity with the
 * activity_proxy extra "PayIntro", using the owner's context.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.activity.BaseActivity;

class OpenIntroListener implements OnClickListener {
	final SmsCodeDialog owner;

	OpenIntroListener(SmsCodeDialog owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.context, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayIntro");
		owner.context.startActivity(intent);
	}
}
