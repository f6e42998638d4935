/*
 * Shows a list of BankItem objects as plain text rows carrying the bank name. The row whose bank
 * code matches the selected bank is drawn in the highlight colour, and the other rows in dark
 * gray.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.model.BankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表，当前选中的银行高亮
 */
public class BankItemAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * Raw list; getView casts each element to BankItem, so only BankItem entries may be stored.
	 */
	private List items = new ArrayList();

	private BankItem selectedBank;

	public BankItemAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		// Null becomes an empty list, so getCount returns 0.
		this.items = items == null ? new ArrayList() : items;
		notifyDataSetChanged();
	}

	public void setSelectedBank(BankItem selectedBank) {
		// Takes effect on the next getView pass, since nothing here refreshes the list.
		this.selectedBank = selectedBank;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep the colour of their previous position, so padding and colour are
		// reset on every call.
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		BankItem item = (BankItem) getItem(position);
		view.setPadding(24, 24, 24, 24);
		view.setText(item.bankName);
		// Matched by bank code rather than identity, so item.bankCode must be non-null.
		boolean selected = selectedBank != null && item.bankCode.equals(selectedBank.bankCode);
		view.setTextColor(selected ? 0xfffe5000 : Color.DKGRAY);
		return view;
	}
}
