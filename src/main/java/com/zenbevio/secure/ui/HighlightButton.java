/*
 * Button with a solid highlight background and white text, used for primary actions such as OK.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class HighlightButton extends Button {

	public HighlightButton(Context context) {
		super(context);
		setBackgroundColor(0xfffe5000);
		setTextColor(Color.WHITE);
	}
}
