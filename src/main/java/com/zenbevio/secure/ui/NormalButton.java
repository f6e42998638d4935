/*
 * Button with a white background and dark gray text, the plain counterpart of HighlightButton.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class NormalButton extends Button {

	public NormalButton(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
		setTextColor(Color.DKGRAY);
	}
}
