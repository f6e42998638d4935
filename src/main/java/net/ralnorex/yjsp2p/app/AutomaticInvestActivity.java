/*
 * Shows and edits the user's automatic bidding settings. On creation it fetches the saved settings
 * through Core.getShowDataResult and copies them into the get_* fields, which setShowData turns
 * into checkbox, text and colour state. Every click goes to onClick, which keeps paired checkboxes
 * mutually exclusive, keeps the repayment select-all box in step with the four method boxes, and
 * opens popup lists of rates or loan terms. isPopupListClick is set just before each popup opens
 * and tells decideList, the adapter and the item listener which field is being picked. Saving
 * checks each section in order, builds the request strings and sends them with
 * Core.getInsertAutoInvestmentResult.
 */
package net.ralnorex.yjsp2p.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.InsertAutoInvestmentBean;
import net.ralnorex.yjsp2p.api.responsebean.ShowDataBean;
import net.ralnorex.yjsp2p.app.myview.LineEditText;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;

public class AutomaticInvestActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView listview;
	private Core core;
	private EditText edittext_pwdEditText;
	/**
	 * Which popup list is open: 0 before any popup, else ANNUALRATE, STARTLOANTERM or ENDLOANTERM;
	 * decideList, the adapter's getView and the item click listener all read it.
	 */
	private int isPopupListClick = 0;
	/**
	 * Holds the select-all box at index 0 and the four repayment method boxes after it; saving
	 * relies on indices 1 to 4 matching repayment codes 1 to 4 in the order added in initView.
	 */
	private List<CheckBox> checkBox4 = new ArrayList<CheckBox>();
	private List<Integer> annualRateList = new ArrayList<Integer>();
	/**
	 * Starts empty; decideList clears and refills it in place each time a term popup opens.
	 */
	private List<Integer> termList = new ArrayList<Integer>();
	private PopupWindow popupWindow;
	/**
	 * dialog covers the save request and dialog0 covers the initial load.
	 */
	private ProgressDialog dialog, dialog0;
	private String invest_type, invest_money, annual_inte_rate,
			start_loan_term, end_loan_term, paymentPassword, isOpen;
	private String repayMethod;
	/**
	 * Holds at most one value, the last rate picked from the popup as a whole percent; when it is
	 * non-empty it takes precedence over the displayed text at save time.
	 */
	private ArrayList<Integer> annualRateList_int = new ArrayList<Integer>();
	/**
	 * Enabled flag, sent as isOpen "1" or "0"; set by the two status text views and by the loaded
	 * status.
	 */
	private boolean isQiyong = true;
	/**
	 * The get_* values are copied from ShowDataBean by getShowData and read only by setShowData.
	 */
	private long get_amount;
	private double get_annualRate;
	private int get_investType;
	private int get_maxTerm;
	private int get_minTerm;
	private String get_repayMethod;
	private int get_status;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_automatic_invest);
		core = new Core();
		// Started after the layout is set, because setShowData writes to the views that initView
		// looks up.
		getShowData();
	}

	/**
	 * Maps the loaded settings onto the form, and each section picks one of two boxes with
	 * checkBoxSingle. Example: investType 1 with amount 2000 checks the own-amount box and shows
	 * "2000". Any other type checks the other box, and focusSingle then makes the amount field
	 * unfocusable.
	 */
	private void setShowData() {
		// 投标方式**************************************************************
		if (get_investType == 1) {
			checkBoxSingle(checkbox_1_zixuanjine, checkbox_1_yuetoubiao);
			focusSingle(checkbox_1_zixuanjine, lineedittext_invest_money);
			lineedittext_invest_money.setText(get_amount + "");
			lineedittext_invest_money.setTextColor(getResources().getColor(R.color.text_color4));
		} else {
			checkBoxSingle(checkbox_1_yuetoubiao, checkbox_1_zixuanjine);
			focusSingle(checkbox_1_zixuanjine, lineedittext_invest_money);
		}
		// 年化收益率的范围**************************************************************
		if (get_annualRate != 0) {
			checkBoxSingle(checkbox_2_zixuanlilv, checkbox_2_buxian);
			// A stored rate is a fraction: 0.1 becomes (int)(0.1*100) = 10 and is shown as "10%";
			// the cast drops any fraction of a percent.
			textview_annual_inte_rate.setText(((int) (get_annualRate * 100))
					+ "%");
			textview_annual_inte_rate.setTextColor(getResources().getColor(R.color.text_color4));
		} else {
			checkBoxSingle(checkbox_2_buxian, checkbox_2_zixuanlilv);
		}
		// 借款期限的范围**************************************************************
		if (get_minTerm == 0 | get_maxTerm == 0) {
			checkBoxSingle(checkbox_3_buxianzhi, checkbox_3_jiekuanqixian);
		} else {
			checkBoxSingle(checkbox_3_jiekuanqixian, checkbox_3_buxianzhi);
			textview_start_loan_term.setText(get_minTerm + "");
			textview_start_loan_term.setTextColor(getResources().getColor(R.color.text_color4));
			textview_end_loan_term.setText(get_maxTerm + "");
			textview_end_loan_term.setTextColor(getResources().getColor(R.color.text_color4));
		}
		// 还款方式**************************************************************
		if (get_repayMethod.equals("1&2&3&4&5&6")) {
			for (CheckBox checkBox_this : checkBox4) {
				checkBox_this.setChecked(true);
			}
		} else {
			for (CheckBox checkBox_this : checkBox4) {
				checkBox_this.setChecked(false);
			}
			if (get_repayMethod.contains("1")) {
				checkbox_4_dengebenxi.setChecked(true);
			}
			if (get_repayMethod.contains("2")) {
				checkbox_4_dengebenjin.setChecked(true);
			}
			if (get_repayMethod.contains("3") || get_repayMethod.contains("5")) {
				checkbox_4_dengbendengxi.setChecked(true);
			}
			if (get_repayMethod.contains("4") || get_repayMethod.contains("6")) {
				checkbox_4_anyue.setChecked(true);
			}
		}
		// 启用状态**************************************************************
		if (get_status == 1) {
			isQiyong = true;
			textview_qiyong.setBackgroundResource(R.color.background5);
			textview_buqiyong.setBackgroundResource(R.color.background14);
		} else {
			isQiyong = false;
			textview_qiyong.setBackgroundResource(R.color.background14);
			textview_buqiyong.setBackgroundResource(R.color.background5);
		}

	}

	/**
	 * Shows a progress dialog while the saved settings load. On success it fills the get_* fields
	 * and then calls setShowData; on failure it only dismisses the dialog and toasts the message,
	 * so the form keeps its layout defaults.
	 */
	private void getShowData() {
		dialog0 = new ProgressDialog(this);
		dialog0.setTitle("正在跳转");
		dialog0.setMessage("请稍等...");
		dialog0.show();
		core.getShowDataResult(new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				dialog0.dismiss();
				ShowDataBean showDataBean = (ShowDataBean) data;
				Log.e("ShowDataBean=", showDataBean.toString());
				get_amount = showDataBean.getAmount();
				get_status = showDataBean.getStatus();
				get_minTerm = showDataBean.getMinTerm();
				get_maxTerm = showDataBean.getMaxTerm();
				get_investType = showDataBean.getInvestType();
				get_annualRate = showDataBean.getAnnualRate();
				get_repayMethod = showDataBean.getRepayMethod();
				setShowData();
			}

			@Override
			public void onFailure(String message) {
				dialog0.dismiss();
				Toast.makeText(AutomaticInvestActivity.this, "" + message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("自动投标");
		checkbox_1_yuetoubiao = (CheckBox) findViewById(R.id.checkbox_1_yuetoubiao);
		checkbox_1_zixuanjine = (CheckBox) findViewById(R.id.checkbox_1_zixuanjine);
		lineedittext_invest_money = (LineEditText) findViewById(R.id.textview_invest_money);
		checkbox_2_buxian = (CheckBox) findViewById(R.id.checkbox_2_buxian);
		checkbox_2_zixuanlilv = (CheckBox) findViewById(R.id.checkbox_2_zixuanlilv);
		checkbox_3_buxianzhi = (CheckBox) findViewById(R.id.checkbox_3_buxianzhi);
		checkbox_3_jiekuanqixian = (CheckBox) findViewById(R.id.checkbox_3_jiekuanqixian);
		checkbox_4_quanxuan = (CheckBox) findViewById(R.id.checkbox_4_quanxuan);
		checkbox_4_anyue = (CheckBox) findViewById(R.id.checkbox_4_anyue);
		checkbox_4_dengbendengxi = (CheckBox) findViewById(R.id.checkbox_4_dengbendengxi);
		checkbox_4_dengebenjin = (CheckBox) findViewById(R.id.checkbox_4_dengebenjin);
		checkbox_4_dengebenxi = (CheckBox) findViewById(R.id.checkbox_4_dengebenxi);
		// Order matters: index 0 is select-all, and indices 1 to 4 become repayment codes 1 to 4
		// when saving.
		checkBox4.add(checkbox_4_quanxuan);
		checkBox4.add(checkbox_4_dengebenxi);
		checkBox4.add(checkbox_4_dengebenjin);
		checkBox4.add(checkbox_4_dengbendengxi);
		checkBox4.add(checkbox_4_anyue);
		textview_annual_inte_rate = (TextView) findViewById(R.id.textview_annual_inte_rate);
		textview_start_loan_term = (TextView) findViewById(R.id.textview_start_loan_term);
		textview_end_loan_term = (TextView) findViewById(R.id.textview_end_loan_term);
		edittext_pwdEditText = (EditText) findViewById(R.id.edittext_pwdEditText);
		textview_qiyong = (TextView) findViewById(R.id.textview_qiyong);
		textview_buqiyong = (TextView) findViewById(R.id.textview_buqiyong);
		textview_save_automatic_invest = (TextView) findViewById(R.id.textview_save_automatic_invest);
		// Created here but shown only by saveAutomaticInvest.
		dialog = new ProgressDialog(this);
		dialog.setTitle("正在保存");
		dialog.setMessage("请稍等...");
	}

	private CheckBox checkbox_1_yuetoubiao;
	private CheckBox checkbox_1_zixuanjine;
	private LineEditText lineedittext_invest_money;
	private CheckBox checkbox_2_buxian;
	private CheckBox checkbox_2_zixuanlilv;
	private CheckBox checkbox_3_buxianzhi;
	private CheckBox checkbox_3_jiekuanqixian;
	private CheckBox checkbox_4_quanxuan;
	private CheckBox checkbox_4_anyue;
	private CheckBox checkbox_4_dengbendengxi;
	private CheckBox checkbox_4_dengebenjin;
	private CheckBox checkbox_4_dengebenxi;
	private TextView textview_annual_inte_rate;
	private TextView textview_start_loan_term;
	private TextView textview_end_loan_term;
	private TextView textview_qiyong;
	private TextView textview_buqiyong;
	private TextView textview_save_automatic_invest;

	private final int ANNUALRATE = 1;
	private final int STARTLOANTERM = 2;
	private final int ENDLOANTERM = 3;

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		checkbox_1_yuetoubiao.setOnClickListener(this);
		checkbox_1_zixuanjine.setOnClickListener(this);
		checkbox_2_buxian.setOnClickListener(this);
		checkbox_2_zixuanlilv.setOnClickListener(this);
		checkbox_3_buxianzhi.setOnClickListener(this);
		checkbox_3_jiekuanqixian.setOnClickListener(this);
		checkbox_4_anyue.setOnClickListener(this);
		checkbox_4_dengbendengxi.setOnClickListener(this);
		checkbox_4_dengebenjin.setOnClickListener(this);
		checkbox_4_dengebenxi.setOnClickListener(this);
		checkbox_4_quanxuan.setOnClickListener(this);
		findViewById(R.id.linearlayout_annual_inte_rate).setOnClickListener(
				this);
		findViewById(R.id.linearlayout_start_loan_term).setOnClickListener(
				this);
		findViewById(R.id.linearlayout_end_loan_term).setOnClickListener(this);
		textview_qiyong.setOnClickListener(this);
		textview_buqiyong.setOnClickListener(this);
		textview_save_automatic_invest.setOnClickListener(this);
		// Rate choices offered in the popup, as whole percents from 6 to 14.
		annualRateList.add(6);
		annualRateList.add(7);
		annualRateList.add(8);
		annualRateList.add(9);
		annualRateList.add(10);
		annualRateList.add(11);
		annualRateList.add(12);
		annualRateList.add(13);
		annualRateList.add(14);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// One handler for every registered view, chosen by id; an id that is not listed does
		// nothing.
		switch (v.getId()) {
		case R.id.checkbox_1_yuetoubiao:
			checkBoxSingle(checkbox_1_yuetoubiao, checkbox_1_zixuanjine);
			focusSingle(checkbox_1_zixuanjine, lineedittext_invest_money);
			break;
		case R.id.checkbox_1_zixuanjine:
			checkBoxSingle(checkbox_1_zixuanjine, checkbox_1_yuetoubiao);
			focusSingle(checkbox_1_zixuanjine, lineedittext_invest_money);
			break;
		case R.id.checkbox_2_buxian:
			checkBoxSingle(checkbox_2_buxian, checkbox_2_zixuanlilv);
			break;
		case R.id.checkbox_2_zixuanlilv:
			checkBoxSingle(checkbox_2_zixuanlilv, checkbox_2_buxian);
			break;
		case R.id.linearlayout_annual_inte_rate:
			// isPopupListClick must be set before showPopwindow, because decideList and the
			// adapter read it while the list is built.
			isPopupListClick = ANNUALRATE;
			showPopwindow(textview_annual_inte_rate, annualRateList, v);
			break;
		case R.id.checkbox_3_buxianzhi:
			checkBoxSingle(checkbox_3_buxianzhi, checkbox_3_jiekuanqixian);
			break;
		case R.id.checkbox_3_jiekuanqixian:
			checkBoxSingle(checkbox_3_jiekuanqixian, checkbox_3_buxianzhi);
			break;
		case R.id.linearlayout_start_loan_term:
			isPopupListClick = STARTLOANTERM;
			showPopwindow(textview_start_loan_term, termList, v);
			break;
		case R.id.linearlayout_end_loan_term:
			isPopupListClick = ENDLOANTERM;
			showPopwindow(textview_end_loan_term, termList, v);
			break;
		case R.id.checkbox_4_quanxuan:
			// Select-all copies its own new state to every box in checkBox4, itself included.
			for (CheckBox checkBox_this : checkBox4) {
				checkBox_this.setChecked(checkbox_4_quanxuan.isChecked());
			}
			break;
		case R.id.checkbox_4_anyue:
			// A change to any single method box re-checks whether select-all should show as
			// checked.
			checkBox4Row();
			break;
		case R.id.checkbox_4_dengebenxi:
			checkBox4Row();
			break;
		case R.id.checkbox_4_dengebenjin:
			checkBox4Row();
			break;
		case R.id.checkbox_4_dengbendengxi:
			checkBox4Row();
			break;
		case R.id.textview_qiyong:
			isQiyong = true;
			textview_qiyong.setBackgroundResource(R.color.background5);
			textview_buqiyong.setBackgroundResource(R.color.background14);
			break;
		case R.id.textview_buqiyong:
			isQiyong = false;
			textview_qiyong.setBackgroundResource(R.color.background14);
			textview_buqiyong.setBackgroundResource(R.color.background5);
			break;
		case R.id.textview_save_automatic_invest:
			saveAllTheInfomation();
			break;
		case R.id.iv_head_left:
			finish();
			break;
		}

	}

	/**
	 * Checks the form from top to bottom and returns at the first problem after showing a toast,
	 * so nothing is sent unless every section passes. The results are left in the fields that
	 * saveAutomaticInvest reads.
	 */
	private void saveAllTheInfomation() {
		invest_type = "";
		if (checkbox_1_zixuanjine.isChecked()) {
			invest_type = "1";
			invest_money = lineedittext_invest_money.getText().toString()
					.trim();
			if (invest_money.length() == 0) {
				Toast.makeText(getApplicationContext(), "请在投标方式栏填入投标金额！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Amounts must be whole hundreds: "1500" passes because 1500 % 100 is 0, while "150"
			// is rejected.
			if ((0 != Long.parseLong(invest_money) % 100)) {
				Toast.makeText(getApplicationContext(), "请填入是100整数倍的投标金额！",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			// Choosing the other bidding method sends type "0" with no amount.
			invest_money = null;
			invest_type = "0";
		}
		if (checkbox_2_zixuanlilv.isChecked()) {
			String annual_inte_rateStr = textview_annual_inte_rate.getText()
					.toString().trim();
			if (annual_inte_rateStr.length() == 0) {
				Toast.makeText(getApplicationContext(), "请设置年化收益率！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// A popup pick wins over the displayed text: a pick of 8 gives 8/100.0 = "0.08". With
			// no pick, text loaded by setShowData such as "10%" loses its trailing percent sign
			// and becomes 10/100 = "0.1".
			if(annualRateList_int.size()!=0){
				annual_inte_rate=String.valueOf(annualRateList_int.get(0)/100.0);
			}else{
				annual_inte_rate = annual_inte_rateStr.substring(
						0,
						annual_inte_rateStr.length()
								- "%".length());
				double annual_inte_rate_double = Double
						.parseDouble(annual_inte_rate) / 100;
				annual_inte_rate = String.valueOf(annual_inte_rate_double);
			}
		} else {
			// Zero means no rate limit, the same convention setShowData reads back.
			annual_inte_rate = "0";
		}
		if (checkbox_3_jiekuanqixian.isChecked()) {
			start_loan_term = textview_start_loan_term.getText().toString()
					.trim();
			end_loan_term = textview_end_loan_term.getText().toString().trim();
			if (start_loan_term.length() == 0 || end_loan_term.length() == 0) {
				Toast.makeText(getApplicationContext(), "请设置好借款期限范围！",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			// Zeros mean no term limit, which setShowData treats as unlimited when loading.
			start_loan_term = "0";
			end_loan_term = "0";
		}
		repayMethod = null;
		// Builds query-style pairs, and with select-all checked all four codes are sent. Otherwise
		// checkBox4 index i becomes code i, so checking the second and fourth method boxes gives
		// "repayMethod=2&repayMethod=4".
		if (checkbox_4_quanxuan.isChecked()) {
			repayMethod = "repayMethod=1&repayMethod=2&repayMethod=3&repayMethod=4";
		} else {
			for (int i = 1; i < checkBox4.size(); i++) {
				if (checkBox4.get(i).isChecked()) {
					if (repayMethod == null) {
						repayMethod = "repayMethod=" + i;
					} else {
						repayMethod += "&repayMethod=" + i;
					}
				}
			}

		}
		// Counts unchecked boxes as it goes; the count reaches 5 only when all five boxes,
		// select-all included, are unchecked, and that blocks the save.
		List<CheckBox> chb = new ArrayList<CheckBox>();
		for (CheckBox ch : checkBox4) {
			if (!ch.isChecked()) {
				chb.add(ch);
			}
			if (chb.size() == 5) {
				Toast.makeText(getApplicationContext(), "请选择至少一种还款方式！",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		paymentPassword = edittext_pwdEditText.getText().toString().trim();
		if (paymentPassword.length() == 0) {
			Toast.makeText(getApplicationContext(), "支付密码不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (isQiyong)
			isOpen = "1";
		else
			isOpen = "0";
		saveAutomaticInvest();
	}

	/**
	 * Sends the values prepared by saveAllTheInfomation and passes null for the two arguments this
	 * screen does not collect. The dialog is cancelled on both outcomes, and a response that
	 * reports failure shows its error message.
	 */
	private void saveAutomaticInvest() {
		dialog.show();
		core.getInsertAutoInvestmentResult(invest_type, invest_money,
				annual_inte_rate, start_loan_term, end_loan_term, repayMethod,
				null, null, isOpen, paymentPassword, new CallbackListener() {

					@Override
					public void onSuccess(Object data) {
						dialog.cancel();
						InsertAutoInvestmentBean insertAutoInvestmentBean = (InsertAutoInvestmentBean) data;
						if (insertAutoInvestmentBean.isSuccess()) {
							Toast.makeText(getApplicationContext(), "保存成功！",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), ""
									+ insertAutoInvestmentBean.getErrMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(String message) {
						dialog.cancel();
						Toast.makeText(getApplicationContext(), "" + message,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@SuppressLint("InflateParams")
	private void showPopwindow(TextView textview, List<Integer> list, View v) {
		this.getLayoutInflater();
		View popupwin = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.pop_auto_invest, null);
		listview = (ListView) popupwin.findViewById(R.id.zListView_item);
		// 对适配器所需的数据进行准备
		List<Integer> poplist = new ArrayList<Integer>();
		poplist.clear();
		poplist.addAll(decideList(list));
		// 创建指定的adapter对象
		PopupListAdapter popListAdapter = new PopupListAdapter(poplist,
				getApplicationContext());
		// 通知数据模型进行更新
		popListAdapter.notifyDataSetChanged();
		listviewItemClickListener(decideList(list));
		// 将adapter适配给listview
		listview.setAdapter(popListAdapter);
		popupWindow = new PopupWindow(popupwin, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Focusable, outside-touchable and given a background drawable, which together let a touch
		// outside close the popup.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(v);
	}

	/**
	 * Writes the picked value into the field selected by isPopupListClick and closes the popup. A
	 * rate pick is also stored in annualRateList_int, so saving uses the number instead of parsing
	 * the text.
	 */
	private void listviewItemClickListener(final List<Integer> alist) {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				if (isPopupListClick == ANNUALRATE) {
					annualRateList_int.clear();
					annualRateList_int.add(alist.get(pos));
					textview_annual_inte_rate.setText(alist.get(pos) + "%");
					textview_annual_inte_rate
							.setTextColor(getResources().getColor(
									R.color.text_color4));
				} else if (isPopupListClick == STARTLOANTERM) {
					textview_start_loan_term.setText(alist.get(pos) + "");
					textview_start_loan_term
							.setTextColor(getResources().getColor(
									R.color.text_color4));
				} else if (isPopupListClick == ENDLOANTERM) {
					textview_end_loan_term.setText(alist.get(pos) + "");
					textview_end_loan_term
							.setTextColor(getResources().getColor(
									R.color.text_color4));
				}
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Narrows the term choices so the start stays below the end: with end "6" the start list is 1
	 * to 5, and with start "4" the end list is 5 to 12. An empty field or the literal 点这里 gives
	 * the full range, 1 to 11 for start and 2 to 12 for end. A set value outside 1 to 12 leaves
	 * the list empty. The caller's list is changed in place, and for the rate popup it comes back
	 * unchanged.
	 */
	private List<Integer> decideList(List<Integer> list) {
		if (isPopupListClick == STARTLOANTERM) {
			// 起始期限的选项须小于已选的截止期限
			String endLoanTerm = textview_end_loan_term.getText().toString()
					.trim();

			if (endLoanTerm.length() != 0
					&& !endLoanTerm.equalsIgnoreCase("点这里")) {
				list.clear();
				int endLoanTerm_int = Integer.parseInt(endLoanTerm);
				if (endLoanTerm_int <= 12 && endLoanTerm_int > 0) {
					for (int i = 1; i < endLoanTerm_int; i++) {
						list.add(i);
					}
					return list;
				}
			} else {
				list.clear();
				for (int i = 1; i < 12; i++) {
					list.add(i);
				}
			}

		} else if (isPopupListClick == ENDLOANTERM) {
			// 截止期限的选项须大于已选的起始期限
			String startLoanTerm = textview_start_loan_term.getText()
					.toString().trim();
			if (startLoanTerm.length() != 0
					&& !startLoanTerm.equalsIgnoreCase("点这里")) {
				list.clear();
				int startLoanTerm_int = Integer.parseInt(startLoanTerm);
				if (startLoanTerm_int <= 12 && startLoanTerm_int > 0) {
					for (int i = startLoanTerm_int + 1; i < 13; i++) {
						list.add(i);
					}
				}
			} else {
				list.clear();
				for (int i = 2; i < 13; i++) {
					list.add(i);
				}
			}

		}
		return list;
	}

	/**
	 * Shows the popup choices and adds "%" only when isPopupListClick is ANNUALRATE; rows are
	 * recycled through a ViewHolder kept in the view tag.
	 */
	class PopupListAdapter extends BaseAdapter {
		private List<Integer> list;
		private Context context;

		public PopupListAdapter(List<Integer> list, Context context) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list shows as an empty popup.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.item_auto_invest_pop, null);
				viewHolder = new ViewHolder();
				viewHolder.textview_pop = (TextView) convertView
						.findViewById(R.id.textview_pop);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (isPopupListClick == ANNUALRATE) {
				viewHolder.textview_pop.setText(list.get(position) + "%");
			} else {
				viewHolder.textview_pop.setText(list.get(position) + "");
			}
			return convertView;
		}
	}

	class ViewHolder {
		TextView textview_pop;
	}

	/**
	 * Lets the text field take focus only while box1 is checked; requestFocus runs before
	 * focusability is changed.
	 */
	private void focusSingle(CheckBox box1, TextView textview) {
		textview.requestFocus();
		textview.setFocusable(box1.isChecked());
		textview.setFocusableInTouchMode(box1.isChecked());
	}

	/**
	 * Sets select-all first so that its own entry in checkBox4 passes the scan; select-all is then
	 * cleared if any of the four method boxes is unchecked.
	 */
	private void checkBox4Row() {
		checkbox_4_quanxuan.setChecked(true);
		for (CheckBox checkBox_this : checkBox4) {
			if (!checkBox_this.isChecked()) {
				checkbox_4_quanxuan.setChecked(false);
				return;
			}
		}
	}

	/**
	 * Makes box1 the selected box of a pair whatever its state before the click, so clicking a
	 * checked box cannot uncheck it.
	 */
	private void checkBoxSingle(CheckBox box1, CheckBox box2) {
		box1.setChecked(true);
		box2.setChecked(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
