/*
 * Builds a dialog layout entirely in code from four stacked parts: a header with icon, title and a
 * right-side image button, then a body frame, a hidden message line and a hidden button bar.
 * Callers fill the parts through setters. setMessage reveals the message line. Buttons added with
 * addButton stay hidden until showButtons is called. setMode picks centred or bottom placement of
 * the window, and the constructor starts in bottom mode.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付库的对话框：标题栏（图标、标题、右侧按钮）、内容、消息、按钮栏
 */
public class ActionDialog extends Dialog {

	private final ImageView headerIcon;

	private final TextView headerTitle;

	private final ImageView headerButton;

	private final FrameLayout body;

	private final TextView message;

	private final LinearLayout buttons;

	public ActionDialog(Context context) {
		super(context);
		// Removes the system title so the custom header is the only title bar; this has to happen
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_VERTICAL);
		headerIcon = new ImageView(context);
		header.addView(headerIcon);
		headerTitle = new TextView(context);
		// Zero width with weight 1 lets the title take all the space between icon and button,
		// pushing the button to the right edge.
		header.addView(headerTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		headerButton = new ImageView(context);
		header.addView(headerButton);
		root.addView(header);

		body = new FrameLayout(context);
		root.addView(body);
		message = new TextView(context);
		message.setVisibility(View.GONE);
		root.addView(message);
		buttons = new LinearLayout(context);
		buttons.setVisibility(View.GONE);
		root.addView(buttons);
		setContentView(root);
		// Mode 1, like any nonzero mode, docks the dialog at the bottom.
		setMode(1);
	}

	public void addButton(View.OnClickListener listener, String text, Button button) {
		button.setText(text);
		button.setOnClickListener(listener);
		// Equal weights split the bar evenly, e.g. two buttons get half the width each.
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	public void showButtons() {
		buttons.setVisibility(View.VISIBLE);
	}

	public void setMessage(String text, Drawable icon) {
		message.setText(text);
		// The icon is drawn to the left of the text; a null icon shows none.
		message.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		message.setVisibility(View.VISIBLE);
	}

	public void setHeaderTitle(String title) {
		headerTitle.setText(title);
	}

	public void setHeaderIcon(Drawable icon) {
		headerIcon.setImageDrawable(icon);
	}

	public void setHeaderButton(Drawable icon, View.OnClickListener listener) {
		headerButton.setImageDrawable(icon);
		headerButton.setOnClickListener(listener);
	}

	public void setBody(View view) {
		// Replaces the body rather than stacking, so a second call swaps the content.
		body.removeAllViews();
		body.addView(view);
	}

	// 0：居中显示（选择列表）；其它：贴底显示（支付）
	public void setMode(int mode) {
		getWindow().setGravity(mode == 0 ? Gravity.CENTER : Gravity.BOTTOM);
	}
}
