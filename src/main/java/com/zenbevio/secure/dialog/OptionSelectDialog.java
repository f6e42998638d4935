/*
 * Shows a centred ActionDialog whose body is a ListView of String[] items, each row showing only
 * element 0. The adapter is kept in a static field that each call to show replaces. Clicks go to
 * OptionItemClickListener together with the callback and the dialog.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 从列表里选一项；每项是 String[]，显示第一个元素
 */
public class OptionSelectDialog {

	/**
	 * Holds only the adapter of the most recently shown list.
	 */
	static ArrayAdapter<String[]> adapter;

	public static void show(Context context, String title, List<String[]> items, OptionSelectCallback callback) {
		ActionDialog dialog = new ActionDialog(context);
		ListView listView = new ListView(context);
		adapter = new ArrayAdapter<String[]>(context, android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				// Sets the row text to element 0, in place of the toString text the default layout
				// would use for the array.
				view.setText(getItem(position)[0]);
				return view;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OptionItemClickListener(callback, dialog));
		dialog.setHeaderTitle(title);
		dialog.setBody(listView);
		// Mode 0 centres the dialog, as used for selection lists.
		dialog.setMode(0);
		dialog.show();
	}
}
