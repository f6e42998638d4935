/*
 * Shows a title-less progress dialog with the message and returns it, so the caller can dismiss it
 * later.
 */
package com.zenbevio.secure.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class Progress {

	public static Dialog show(Context context, String message) {
		return ProgressDialog.show(context, null, message);
	}
}
