/*
 * Bank-picking screen. onCreate sets the layout; initView titles the screen and fills the list
 * with a BankListAdapter built on this activity; registerListener routes the back icon to the
 * onClick inherited from BaseActivity, since this class does not override it.
 */
package net.ralnorex.yjsp2p.app;

import android.os.Bundle;
import android.widget.ListView;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.app.adapter.BankListAdapter;

/**
 * 选择银行（由BankListAdapter返回bankName）
 */
public class BankListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_bank_list);
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("选择银行");
		ListView listview_banklist = (ListView) findViewById(R.id.listview_banklist);
		listview_banklist.setAdapter(new BankListAdapter(this));
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
	}
}
