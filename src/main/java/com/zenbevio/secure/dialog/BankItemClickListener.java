/*
 * Handles item clicks in a bank list: it reports the BankItem at the clicked position to the
 * SelectCallback, then dismisses the dialog.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.model.BankItem;

class BankItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectCallback callback;
	private final ActionDialog dialog;

	BankItemClickListener(SelectCallback callback, ActionDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item from the static CardSelectDialog.adapter rather than from parent, so that
		// adapter must be the one behind the clicked list.
		callback.onSelected((BankItem) CardSelectDialog.adapter.getItem(position));
		dialog.dismiss();
	}
}
