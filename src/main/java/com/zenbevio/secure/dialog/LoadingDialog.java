/*
 * Shows the user's signed bank cards as a tappable list, plus an add-card button, and reports the
 * choice through CardCallback. Each row is the bank name and masked card number. Rows are built in
 * card order, so a list position indexes the same card. Either action dismisses the dialog before
 * calling back.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.ui.NormalButton;
import com.zenbevio.secure.ui.Texts;
import com.zenbevio.secure.util.PayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换银行卡：已签约的卡，或使用新卡
 */
class LoadingDialog extends ActionDialog {

	LoadingDialog(Context context, TradeState state, final CardCallback callback) {
		super(context);
		final List<BankCard> cards = state.getUserInfo().cards;
		List<String> names = new ArrayList<String>();
		// An empty card list gives an empty list view, leaving only the add-card button to act on.
		for (BankCard card : cards) {
			names.add(card.bankName + " " + PayUtils.maskCardNo(card.cardNo));
		}
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				callback.onCardSelected(cards.get(position));
			}
		});
		setBody(list);
		addButton(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				callback.onAddCard();
			}
		}, Texts.ADD_CARD, new NormalButton(context));
		showButtons();
		setHeaderTitle(PayUtils.getString(context, "ll_title"));
	}
}
