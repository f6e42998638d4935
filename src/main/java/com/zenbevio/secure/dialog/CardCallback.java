/*
 * Callbacks from a card picker: either start adding a new card or use a chosen BankCard.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.model.BankCard;

interface CardCallback {

	void onAddCard();

	void onCardSelected(BankCard card);
}
