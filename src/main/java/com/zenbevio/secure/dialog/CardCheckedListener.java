/*
 * Refills the shared bank-list adapter when the card-type radio changes. The debit id selects the
 * debit banks; any other id, including -1 when the group is cleared, selects the credit banks.
 */
package com.zenbevio.secure.dialog;

import android.widget.RadioGroup;

import com.zenbevio.secure.ui.ViewIds;

import java.util.List;

// 储蓄卡 / 信用卡切换银行列表
class CardCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final List creditBanks;
	private final List debitBanks;

	CardCheckedListener(List creditBanks, List debitBanks) {
		this.creditBanks = creditBanks;
		this.debitBanks = debitBanks;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		CardSelectDialog.adapter.setItems(checkedId == ViewIds.DEBIT_RADIO ? debitBanks : creditBanks);
	}
}
