package com.zenbevio.secure.dialog;

import android.widget.RadioGroup;

import com.zenbevio.secure.ui.ViewIds;

import java.util.List;

// 储蓄卡 / 信用卡切换银行列表
class CardCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final List cards;
	private final List promptItems;

	CardCheckedListener(List cards, List promptItems) {
		this.cards = cards;
		this.promptItems = promptItems;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		CardSelectDialog.adapter.setItems(checkedId == ViewIds.PROMPT_RADIO ? promptItems : cards);
	}
}
