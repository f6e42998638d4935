/*
 * Shows a bank picker dialog. A radio group switches between the credit and debit bank lists, and
 * a list view shows the banks through a static adapter. Tapping a bank is handled by
 * BankItemClickListener, which gets the callback and the dialog.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zenbevio.secure.adapter.BankItemAdapter;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui.CardSelectView;
import com.zenbevio.secure.ui.ViewIds;

import java.util.List;

public class CardSelectDialog {

	/**
	 * Static and replaced on every show call, so it always refers to the adapter of the picker
	 * opened most recently.
	 */
	static BankItemAdapter adapter;

	public static void show(Context context, List creditBanks, List debitBanks,
							BankItem selectedBank, SelectCallback callback) {

		View view = new CardSelectView(context);
		RadioGroup group = (RadioGroup) view.findViewById(ViewIds.CARD_TYPE_GROUP);
		ListView listView = (ListView) view.findViewById(ViewIds.BANK_LIST);
		ActionDialog dialog = new ActionDialog(context);

		adapter = new BankItemAdapter(context);
		adapter.setSelectedBank(selectedBank);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BankItemClickListener(callback, dialog));
		group.setOnCheckedChangeListener(new CardCheckedListener(creditBanks, debitBanks));

		// 是否设定了当前选中银行
		if (selectedBank != null) {
			// Card type "0" opens on the debit list, and any other type takes the else branch.
			// When the credit list is present but has zero entries, the radio group is hidden so
			// the user is never offered an empty credit list.
			if (selectedBank.cardType.equals("0")) {
				adapter.setItems(debitBanks);
				group.check(ViewIds.DEBIT_RADIO);
				// creditBanks 为空时隐藏 group
				if (creditBanks != null && creditBanks.size() == 0) {
					group.setVisibility(View.GONE);
				}
			} else {
				// Credit is the default unless the credit list is present but empty and the debit
				// list is non-empty. In that case debit is shown and the group is hidden. A null
				// creditBanks falls through to the credit branch.
				if (creditBanks != null && creditBanks.size() == 0 && debitBanks != null && debitBanks.size() > 0) {
					adapter.setItems(debitBanks);
					group.setVisibility(View.GONE);
				} else {
					adapter.setItems(creditBanks);
					group.check(ViewIds.CREDIT_RADIO);
				}
			}
		} else {
			// With no preselected bank the same rule applies: debit and a hidden group only when
			// credit is empty and debit is not.
			if (creditBanks != null && creditBanks.size() == 0 && debitBanks != null && debitBanks.size() > 0) {
				adapter.setItems(debitBanks);
				group.setVisibility(View.GONE);
			} else {
				adapter.setItems(creditBanks);
				group.check(ViewIds.CREDIT_RADIO);
			}
		}

		dialog.setBody(view);
		dialog.setMode(0);
		dialog.show();
	}
}
