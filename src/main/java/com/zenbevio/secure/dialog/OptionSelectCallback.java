/*
 * Receives the whole String[] entry picked in OptionSelectDialog, not only the first element that
 * is shown.
 */
package com.zenbevio.secure.dialog;

public interface OptionSelectCallback {

	void onSelected(String[] item);
}
