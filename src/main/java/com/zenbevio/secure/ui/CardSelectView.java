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
		RadioButton prompt = new RadioButton(context);
		prompt.setId(ViewIds.PROMPT_RADIO);
		prompt.setText(Texts.CARD_TYPE_DEBIT);
		group.addView(prompt);
		RadioButton cards = new RadioButton(context);
		cards.setId(ViewIds.CARDS_RADIO);
		cards.setText(Texts.CARD_TYPE_CREDIT);
		group.addView(cards);
		addView(group);

		ListView list = new ListView(context);
		list.setId(ViewIds.BANK_LIST);
		addView(list);
	}
}
