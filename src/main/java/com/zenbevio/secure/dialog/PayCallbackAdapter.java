/*
 * Card callback for SmsCodeDialog. Adding a card starts BaseActivity with the proxy "PayMain".
 * Picking a different card shows it, and if the countdown is still running, stops it and hides the
 * timer text.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;

class PayCallbackAdapter implements CardCallback {
	final SmsCodeDialog owner;

	PayCallbackAdapter(SmsCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onAddCard() {
		Intent intent = new Intent(owner.context, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayMain");
		owner.context.startActivity(intent);
	}

	@Override
	public void onCardSelected(BankCard card) {
		// This is a reference comparison, so picking the same card object again leaves the
		// countdown untouched.
		if (owner.selectedCard != card) {
			owner.showCard(card);

			if (!owner.smsTimer.isFinish()) {
				owner.smsTimer.finish();
				owner.timerView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
