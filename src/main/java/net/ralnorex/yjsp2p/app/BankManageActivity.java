/*
 * Bank-card management screen. initView attaches a MyBankListAdapter over the banks list, then
 * starts two independent Core requests. One fetches the last recharge record to set the adapter's
 * first-pay flag; the other loads the bound cards. Tapping add opens AddBankCardActivity for a
 * result, and the list is reloaded only when that returns RESULT_ADDBANK for REQUEST_ADDBANK.
 */
package net.ralnorex.yjsp2p.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.BankListBean;
import net.ralnorex.yjsp2p.api.responsebean.LastRecorderBean;
import net.ralnorex.yjsp2p.app.adapter.MyBankListAdapter;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;

/**
 * 银行卡管理
 */
public class BankManageActivity extends BaseActivity {

	/**
	 * The adapter wraps this same list object. It is refilled in place rather than replaced, so
	 * notifyDataSetChanged is enough for the adapter to show new contents.
	 */
	private List<BankListBean> banks = new ArrayList<BankListBean>();
	private MyBankListAdapter adapter;
	private Core core;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView issues requests through core, so core must be assigned before initView runs.
		core = new Core();
		setContentLayout(R.layout.activity_bank_manage);
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("银行卡管理");
		ListView listview_banklist = (ListView) findViewById(R.id.listview_banklist);
		adapter = new MyBankListAdapter(this, banks);
		listview_banklist.setAdapter(adapter);
		// The two requests are not ordered. Each callback calls notifyDataSetChanged itself, so
		// either may finish first without losing the other's update.
		getFirstPay();
		getBankList();
	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		findViewById(R.id.linearlayout_add_bank).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.linearlayout_add_bank:
			startActivityForResult(new Intent(this, AddBankCardActivity.class),
					ActivityResultCode.REQUEST_ADDBANK);
			break;
		default:
			break;
		}
	}

	// 首次充值前可以绑定/删除银行卡
	private void getFirstPay() {
		// The user id comes from the global profile, so Global.userLevelSpreadInfoBean must be set
		// before this screen opens.
		core.getLastRechargeRecord(Global.userLevelSpreadInfoBean.getId(), new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				// The result is cast to LastRecorderBean, and its isFirstAuth value becomes the
				// adapter's first-pay flag.
				adapter.setIsFirstPay(((LastRecorderBean) data).isFirstAuth());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String message) {
				// On failure the adapter flag is left unchanged and only a message is shown.
				Toast.makeText(BankManageActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Public, unlike getFirstPay. It is called from initView and again after a card is added.
	 */
	public void getBankList() {
		core.getBankListResult(new CallbackListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object data) {
				// Clearing before addAll replaces the old entries, so a reload does not duplicate
				// cards. The unchecked cast relies on Core passing a List of BankListBean.
				banks.clear();
				banks.addAll((List<BankListBean>) data);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(BankManageActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match. Any other outcome, such as backing out of the add screen, leaves
		// the current list as it is.
		if (requestCode == ActivityResultCode.REQUEST_ADDBANK
				&& resultCode == ActivityResultCode.RESULT_ADDBANK) {
			getBankList();
		}
	}
}
