/*
 * Builds and shows alert dialogs with up to two buttons. The three shorter showDialog overloads
 * fill in the default OK and Cancel labels and a null icon, then pass everything to the full
 * overload. That overload creates the ActionDialog, adds the buttons, sets the message and header,
 * and shows it.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View.OnClickListener;

import com.zenbevio.secure.ui.HighlightButton;
import com.zenbevio.secure.ui.NormalButton;
import com.zenbevio.secure.ui.Texts;

public class AlertDialogs {

	public static ActionDialog showDialog(Context context, String title, OnClickListener okListener,
			OnClickListener cancelListener) {
		return showDialog(context, title, okListener, Texts.OK, cancelListener, Texts.CANCEL);
	}

	public static ActionDialog showDialog(Context context, String title, OnClickListener okListener,
			OnClickListener cancelListener, Drawable icon) {
		return showDialog(context, title, okListener, Texts.OK, cancelListener, Texts.CANCEL, icon);
	}

	public static ActionDialog showDialog(Context context, String title, OnClickListener okListener, String okBtnText,
			OnClickListener cancelListener, String cancelBtnText) {
		return showDialog(context, title, okListener, okBtnText, cancelListener, cancelBtnText, null);
	}

	/**
	 * A null listener leaves out its button, and with both listeners null showButtons is never
	 * called, so only the message appears. The OK button is added before the cancel button. The
	 * caller gets back a dialog that is already showing.
	 */
	public static ActionDialog showDialog(Context context, String title, OnClickListener okListener, String okBtnText,
			OnClickListener cancelListener, String cancelBtnText, Drawable icon) {

		ActionDialog dialog = new ActionDialog(context);

		if (okListener != null) {
			dialog.addButton(new PositiveClickListener(okListener), okBtnText, new NormalButton(context));
		}
		if (cancelListener != null) {
			dialog.addButton(new NegativeClickListener(cancelListener), cancelBtnText, new HighlightButton(context));
		}
		if (cancelListener != null || okListener != null) {
			dialog.showButtons();
		}
		dialog.setMessage(title, icon);
		dialog.setHeaderTitle(Texts.ALERT_TITLE);
		dialog.show();

		return dialog;
	}
}
