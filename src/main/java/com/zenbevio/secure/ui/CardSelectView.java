/*
 * Builds the bank picker: a horizontal debit/credit radio group above an empty bank list. The
 * fixed ids let listeners and callers find the list and tell the buttons apart, as
 * CardCheckedListener does with the debit id. No button starts checked.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 选择银行：储蓄卡 / 信用卡切换和银行列表
 */
public class CardSelectView extends LinearLayout {

	public CardSelectView(Context context) {
		super(context);
		setOrientation(VERTICAL);

		RadioGroup group = new RadioGroup(context);
		group.setId(ViewIds.CARD_TYPE_GROUP);
		group.setOrientation(HORIZONTAL);
		RadioButton debit = new RadioButton(context);
		debit.setId(ViewIds.DEBIT_RADIO);
		debit.setText(Texts.CARD_TYPE_DEBIT);
		group.addView(debit);
		RadioButton credit = new RadioButton(context);
		credit.setId(ViewIds.CREDIT_RADIO);
		credit.setText(Texts.CARD_TYPE_CREDIT);
		group.addView(credit);
		addView(group);

		ListView list = new ListView(context);
		list.setId(ViewIds.BANK_LIST);
		addView(list);
	}
}
