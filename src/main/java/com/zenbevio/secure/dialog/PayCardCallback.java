/*
 * Reacts to card picker events for PayCardDialog. Choosing a saved card shows it in the dialog.
 * Adding a card starts BaseActivity as the pay-main page.
 */
package com.zenbevio.secure.dialog;

import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;

class PayCardCallback implements CardCallback {
	final PayCardDialog owner;

	PayCardCallback(PayCardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onAddCard() {
		Intent intent = new Intent(owner.activity, BaseActivity.class);
		// The session already holds a payer at this point, so that page goes straight to the
		// new-card flow and registers itself to be finished when the result comes back.
		intent.putExtra("activity_proxy", "PayMain");
		owner.activity.startActivity(intent);
	}

	@Override
	public void onCardSelected(BankCard card) {
		owner.showCard(card);
	}
}
