/*
 * Handles a tap in the option list. It reads the tapped row from OptionSelectDialog's static
 * adapter, passes the row's string array to the callback, and then dismisses the dialog.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

	private final OptionSelectCallback callback;
	private final ActionDialog dialog;

	OptionItemClickListener(OptionSelectCallback callback, ActionDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] item = OptionSelectDialog.adapter.getItem(position);
		callback.onSelected(item);
		dialog.dismiss();
	}
}
