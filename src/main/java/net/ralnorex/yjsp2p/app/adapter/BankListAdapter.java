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
	private List<Bank> bankIcnIds;

	public BankListAdapter(Context context) {
		this.context = context;
		// 初始化银行列表
		bankIcnIds = new ArrayList<Bank>();
		bankIcnIds.add(new Bank("中国银行", R.drawable.zhongguo));
		bankIcnIds.add(new Bank("中国农业银行", R.drawable.nongye));
		bankIcnIds.add(new Bank("中国工商银行", R.drawable.zhongguogongshang));
		bankIcnIds.add(new Bank("中国建设银行", R.drawable.jianshe));
		bankIcnIds.add(new Bank("中国民生银行", R.drawable.minsheng));
		bankIcnIds.add(new Bank("中国邮政储蓄银行", R.drawable.youzheng));
		bankIcnIds.add(new Bank("招商银行", R.drawable.zhaoshang));
		bankIcnIds.add(new Bank("交通银行", R.drawable.jiaotong));
		bankIcnIds.add(new Bank("中国光大银行", R.drawable.guangda));
		bankIcnIds.add(new Bank("北京银行", R.drawable.beijing));
		bankIcnIds.add(new Bank("广发银行", R.drawable.guangfa));
		bankIcnIds.add(new Bank("浦发银行", R.drawable.pufa));
		bankIcnIds.add(new Bank("华夏银行", R.drawable.huaxia));
		bankIcnIds.add(new Bank("中信银行", R.drawable.zhongxin));
		bankIcnIds.add(new Bank("平安银行", R.drawable.pingan));
		bankIcnIds.add(new Bank("兴业银行", R.drawable.xingye));
		bankIcnIds.add(new Bank("东亚银行", R.drawable.dongya));
		bankIcnIds.add(new Bank("上海银行", R.drawable.shanghai));
		bankIcnIds.add(new Bank("南京银行", R.drawable.nanjing));
		bankIcnIds.add(new Bank("成都银行", R.drawable.chengdu));
		bankIcnIds.add(new Bank("渤海银行", R.drawable.bohai));
		bankIcnIds.add(new Bank("宁波银行", R.drawable.ningbo));
		bankIcnIds.add(new Bank("上海农商银行", R.drawable.shanghainongshang));
	}

	/**
	 * 获取列表项的总个数
	 */
	@Override
	public int getCount() {
		return bankIcnIds.size();
	}

	/**
	 * 获取列表某项
	 */
	@Override
	public Object getItem(int position) {
		return bankIcnIds.get(position);
	}

	/**
	 * 获取列表某项的id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取列表项的View对象
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = View.inflate(context, R.layout.item_bank, null);

		// 获取银行的ICON ID图标，渲染到View上
		TextView logo = (TextView) view.findViewById(R.id.textview_bank_logo);
		logo.setBackgroundResource(bankIcnIds.get(position).getBankIcnId());

		// Item点击事件
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BankListActivity activity = (BankListActivity) context;
				Intent data = new Intent();
				// 获取银行的名称，返回给Activity
				data.putExtra("bankName", bankIcnIds.get(position).getBankName());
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
