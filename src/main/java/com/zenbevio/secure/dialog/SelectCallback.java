/*
 * Receives the BankItem picked in a bank list; BankItemClickListener calls it just before
 * dismissing the dialog.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.model.BankItem;

public interface SelectCallback {

	void onSelected(BankItem bank);
}
