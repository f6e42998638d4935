/*
 * Supplies a fixed list of banks to a list view and returns the chosen bank's name to the screen
 * that hosts it. The constructor fills the list once, and getCount, getItem and getView all index
 * that same list by position. Each row shows the bank's icon as its background and the bank's name
 * as its text. Tapping a row sets a result carrying the name under "bankName" and closes the host,
 * which must be a BankListActivity.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.app.BankListActivity;
import net.ralnorex.yjsp2p.model.ActivityResultCode;

/**
 * 银行列表
 */
public class BankListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Insertion order is display order, so position 0 is always the first bank added in the
	 * constructor.
	 */
	private List<Bank> banks;

	public BankListAdapter(Context context) {
		this.context = context;
		// 初始化银行列表
		banks = new ArrayList<Bank>();
		// Each entry pairs a display name with a drawable resource id that getView later uses as
		// the row background.
		banks.add(new Bank("中国银行", R.drawable.zhongguo));
		banks.add(new Bank("中国农业银行", R.drawable.nongye));
		banks.add(new Bank("中国工商银行", R.drawable.zhongguogongshang));
		banks.add(new Bank("中国建设银行", R.drawable.jianshe));
		banks.add(new Bank("中国民生银行", R.drawable.minsheng));
		banks.add(new Bank("中国邮政储蓄银行", R.drawable.youzheng));
		banks.add(new Bank("招商银行", R.drawable.zhaoshang));
		banks.add(new Bank("交通银行", R.drawable.jiaotong));
		banks.add(new Bank("中国光大银行", R.drawable.guangda));
		banks.add(new Bank("北京银行", R.drawable.beijing));
		banks.add(new Bank("广发银行", R.drawable.guangfa));
		banks.add(new Bank("浦发银行", R.drawable.pufa));
		banks.add(new Bank("华夏银行", R.drawable.huaxia));
		banks.add(new Bank("中信银行", R.drawable.zhongxin));
		banks.add(new Bank("平安银行", R.drawable.pingan));
		banks.add(new Bank("兴业银行", R.drawable.xingye));
		banks.add(new Bank("东亚银行", R.drawable.dongya));
		banks.add(new Bank("上海银行", R.drawable.shanghai));
		banks.add(new Bank("南京银行", R.drawable.nanjing));
		banks.add(new Bank("成都银行", R.drawable.chengdu));
		banks.add(new Bank("渤海银行", R.drawable.bohai));
		banks.add(new Bank("宁波银行", R.drawable.ningbo));
		banks.add(new Bank("上海农商银行", R.drawable.shanghainongshang));
	}

	/**
	 * 获取列表项的总个数
	 */
	@Override
	public int getCount() {
		return banks.size();
	}

	/**
	 * 获取列表某项
	 */
	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	/**
	 * 获取列表某项的id
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so it stays tied to the row index rather than to a
		// particular bank.
		return position;
	}

	/**
	 * 获取列表项的View对象
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a new row is inflated on every call, so rows are never
		// recycled.
		View view = View.inflate(context, R.layout.item_bank, null);

		// 获取银行的ICON ID图标，渲染到View上
		TextView logo = (TextView) view.findViewById(R.id.textview_bank_logo);
		// The icon is applied as the background of the text view, with the bank name drawn over it
		// as text.
		logo.setBackgroundResource(banks.get(position).getBankIcnId());
		logo.setText(banks.get(position).getBankName());

		// Item点击事件
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the constructor's context to be a BankListActivity, otherwise
				// a tap throws ClassCastException.
				BankListActivity activity = (BankListActivity) context;
				Intent data = new Intent();
				// 获取银行的名称，返回给Activity
				data.putExtra("bankName", banks.get(position).getBankName());
				// The result code tells the caller which picker answered, and the name travels in
				// the intent extra.
				activity.setResult(ActivityResultCode.RESULT_BANK_NAME_CODE, data);
				activity.finish();
			}
		});
		return view;
	}

	/**
	 * 银行Model类
	 */
	public class Bank {
		/**
		 * 银行名称
		 */
		private String bankName;
		/**
		 * 银行图标ID
		 */
		private int bankIcnId;

		/**
		 * Bank is an inner class, so each instance is created through an adapter instance, as the
		 * constructor above does.
		 */
		public Bank(String bankName, int bankIcnId) {
			this.bankName = bankName;
			this.bankIcnId = bankIcnId;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public int getBankIcnId() {
			return bankIcnId;
		}

		public void setBankIcnId(int bankIcnId) {
			this.bankIcnId = bankIcnId;
		}

	}

}
