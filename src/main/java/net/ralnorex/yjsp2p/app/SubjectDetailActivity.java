/*
 * Shows one investment listing's details and sends the user on to its sub-pages or to investing.
 * On a fresh start the listing fields come from the launching Intent. After recreation they come
 * from the bundle written by onSaveInstanceState, and either source is read before
 * setContentLayout is called. initView turns the numeric codes for status, term unit and repayment
 * method into labels, and enables the invest button only for status 1. Investing requires a
 * logged-in user with real-name authentication, and a RESULT_INVEST reply from the invest screen
 * closes this page.
 */
package net.ralnorex.yjsp2p.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.Util;


public class SubjectDetailActivity extends BaseActivity {

	private long id;
	private double minInvestAmount;
	private double amount;
	private String title;
	private double annualRate;
	private int term;
	private int termUnit;
	private String orderNum;
	private int repaymentMethod;
	private int finishedRate;
	private String validityPeriodFormat;
	private int status;
	private String description;
	private String purpose;

	protected double userAmount;

	private Button button_submit_invest;

	/**
	 * Saves each listing field under the same key that onCreate reads back, so a field added here
	 * must also be restored there, and the other way round.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("id", id);
		outState.putDouble("minInvestAmount", minInvestAmount);
		outState.putDouble("amount", amount);
		outState.putString("title", title);
		outState.putDouble("annualRate", annualRate);
		outState.putInt("term", term);
		outState.putInt("status", status);
		outState.putInt("termUnit", termUnit);
		outState.putInt("repaymentMethod", repaymentMethod);
		outState.putInt("finishedRate", finishedRate);
		outState.putString("orderNum", orderNum);
		outState.putString("validityPeriodFormat", validityPeriodFormat);

		outState.putString("description", description);
		outState.putString("purpose", purpose);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			id = savedInstanceState.getLong("id", 0);
			minInvestAmount = savedInstanceState.getDouble("minInvestAmount", 0);
			amount = savedInstanceState.getDouble("amount", 0);
			title = savedInstanceState.getString("title");
			annualRate = savedInstanceState.getDouble("annualRate", 0);
			status = savedInstanceState.getInt("status", 0);
			term = savedInstanceState.getInt("term", 0);
			// A missing key falls back to term unit 2 (the month label) and repayment method 1,
			// the same defaults getIntentData uses.
			termUnit = savedInstanceState.getInt("termUnit", 2);
			repaymentMethod = savedInstanceState.getInt("repaymentMethod", 1);
			finishedRate = savedInstanceState.getInt("finishedRate", 0);
			orderNum = savedInstanceState.getString("orderNum");
			validityPeriodFormat = savedInstanceState
					.getString("validityPeriodFormat");

			description = savedInstanceState.getString("description");
			purpose = savedInstanceState.getString("purpose");
		} else {
			getIntentData();
		}
		setContentLayout(R.layout.activity_subject_detail);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		id = intent.getLongExtra("id", 0);
		minInvestAmount = intent.getDoubleExtra("minInvestAmount", 0);
		title = intent.getStringExtra("title");
		amount = intent.getDoubleExtra("amount", 0);
		annualRate = intent.getDoubleExtra("annualRate", 0);
		term = intent.getIntExtra("term", 0);
		termUnit = intent.getIntExtra("termUnit", 2);
		orderNum = intent.getStringExtra("orderNum");
		repaymentMethod = intent.getIntExtra("repaymentMethod", 1);
		finishedRate = intent.getIntExtra("finishedRate", 0);
		validityPeriodFormat = intent.getStringExtra("validityPeriodFormat");
		status = intent.getIntExtra("status", 0);
		description = intent.getStringExtra("description");
		purpose = intent.getStringExtra("purpose");
	}

	@Override
	protected void initView() {
		getCenterTextView().setText("标的详情");
		button_submit_invest = (Button) findViewById(R.id.button_submit_invest);
		// Status 1 is the only state that enables investing. Statuses 4 and 5 show the full label,
		// and every other status, including the default 0, shows the repayment label. Both
		// disabled cases use background10.
		if (status == 1) {
			button_submit_invest.setBackgroundResource(R.color.background2);
			button_submit_invest.setText("立即投资");
			button_submit_invest.setEnabled(true);
		} else {
			if (status == 4 || status == 5){
				button_submit_invest.setBackgroundResource(R.color.background10);
				button_submit_invest.setText("已满标");
				button_submit_invest.setEnabled(false);
			}else {
			button_submit_invest.setBackgroundResource(R.color.background10);
			button_submit_invest.setText("还款中");
			button_submit_invest.setEnabled(false);
			}
		}
		TextView textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText(title);

		TextView textview_minInvestAmount = (TextView) findViewById(R.id.textview_minInvestAmount);
		// Amounts are divided by 10000 before formatting, so a minimum of 500000 reaches
		// Util.fmtMicrometer as the string 50.0.
		textview_minInvestAmount.setText(Util.fmtMicrometer(String.valueOf(minInvestAmount/10000)));

		TextView textview_amount = (TextView) findViewById(R.id.textview_amount);
		textview_amount.setText(Util.fmtMicrometer(String.valueOf(amount/10000)));

		TextView textview_annualRate = (TextView) findViewById(R.id.textview_annualRate);
		// The pattern always gives two decimals, so 12.5 shows as 12.50 and 9 as 9.00.
		textview_annualRate.setText(String.valueOf(new DecimalFormat("#####.00").format(annualRate)));

		TextView textview_term = (TextView) findViewById(R.id.textview_term);
		textview_term.setText(String.valueOf(term));

		TextView textview_termunit = (TextView) findViewById(R.id.textview_termunit);
		// Codes 1, 2 and 3 give the year, month and day labels. Any other code leaves the layout's
		// own text.
		if (termUnit == 1)
			textview_termunit.setText("年");
		if (termUnit == 2)
			textview_termunit.setText("个月");
		if (termUnit == 3)
			textview_termunit.setText("天");

		TextView textview_orderNum = (TextView) findViewById(R.id.textview_orderNum);
		textview_orderNum.setText(orderNum);

		TextView textview_repaymentMethod = (TextView) findViewById(R.id.textview_repaymentMethod);
		// Only codes 1 to 6 set a label, and any other code leaves the layout text.
		// calculateEarnings handles code 2 and code 1 with their own formulas and treats every
		// other code as simple interest.
		if (repaymentMethod == 1)
			textview_repaymentMethod.setText("等额本息还款");

		if (repaymentMethod == 2)
			textview_repaymentMethod.setText("等额本金还款");

		if (repaymentMethod == 3)
			textview_repaymentMethod.setText("等本等息（月初息）");

		if (repaymentMethod == 4)
			textview_repaymentMethod.setText("按月付息_到期还本");

		if (repaymentMethod == 5)
			textview_repaymentMethod.setText("等本等息（月末息）");

		if (repaymentMethod == 6)
			textview_repaymentMethod.setText("按月付息_到期还本（月末息）");

		TextView textview_finishedRate = (TextView) findViewById(R.id.textview_finishedRate);
		// The same integer drives both the percent label and the progress bar.
		textview_finishedRate.setText(finishedRate + "%");

		ProgressBar progressbar_finishedRate = (ProgressBar) findViewById(R.id.progressbar_finishedRate);
		progressbar_finishedRate.setProgress(finishedRate);

	}

	@Override
	protected void registerListener() {
		findViewById(R.id.linearlayout_loan_particulars)
				.setOnClickListener(this);
		findViewById(R.id.linearlayout_fengkongxinxi).setOnClickListener(this);
		findViewById(R.id.linearlayout_touziliebiao).setOnClickListener(this);
		findViewById(R.id.linearlayout_tupianxinxi).setOnClickListener(this);
		getLeftImageView().setOnClickListener(this);
		button_submit_invest.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.linearlayout_loan_particulars:
			intent = new Intent(this, LoanParticularsActivity.class);
			intent.putExtra("purpose", purpose);
			startActivity(intent);
			break;
		case R.id.linearlayout_fengkongxinxi:
			intent = new Intent(this, RiskManagementActivity.class);
			intent.putExtra("description", description);
			startActivity(intent);
			break;
		case R.id.linearlayout_touziliebiao:
			intent = new Intent(this, InvestorListActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.linearlayout_tupianxinxi:
			intent = new Intent(this, CertificationPicturesActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.button_submit_invest:
			// The checks run in order. A logged-out user goes to login, a logged-in user without
			// real-name authentication goes to the certification check, and only then does the
			// invest screen open for a result.
			if (Global.LOGIN_SUCC) {
				if (Global.accountSecurityBean.isRealNameAuthentication()) {
					intent = new Intent(this, SubmitInvestActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("repaymentMethod", repaymentMethod);
					intent.putExtra("termUnit", termUnit);
					intent.putExtra("term", term);
					intent.putExtra("annualRate", annualRate);
					intent.putExtra("title", title);
					intent.putExtra("minInvestAmount", minInvestAmount);
					startActivityForResult(intent,
							ActivityResultCode.REQUEST_INVEST);
				} else {
					intent = new Intent(this, CheckCertificationActivity.class);
					startActivity(intent);
				}

			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		}
	}

	/**
	 * Returns the estimated total interest on money, formatted through Util.fmtMicrometer. For
	 * methods 1 and 2 the term is converted to months: years times 12, or days divided by 30.0,
	 * where the .0 avoids integer division. A term unit outside 1 to 3 leaves earnings at 0.
	 */
	protected String calculateEarnings(
			double money) {
		double earnings = 0;
		// Method 2 charges the monthly rate on an average of (months + 1) / 2 month-shares of the
		// amount. For example, 10000 at 12% over 12 months gives 13 × 10000 × 0.01 / 2 = 650.
		if (repaymentMethod == 2) {
			if (termUnit == 1) {
				earnings = (12 * term + 1) * money * annualRate / 100 / 12
						/ 2;
			}
			if (termUnit == 2) {
				earnings = (term + 1) * money * annualRate / 100 / 12 / 2;
			}
			if (termUnit == 3) {
				earnings = ((term / 30.0) + 1) * money * annualRate / 100 / 12
						/ 2;
			}
		} else {
			// Method 1 uses the annuity formula. With i = annualRate / 1200 and n months, the
			// monthly payment is money × i × (1+i)^n / ((1+i)^n − 1), and the result is n payments
			// minus money. For example, 12000 at 12% over 12 months gives i = 0.01, a payment of
			// about 1066.19, a total of about 12794.28 and interest of about 794.28.
			if (repaymentMethod == 1) {
				if (termUnit == 1) {
					earnings = money * (annualRate / 100 / 12)
							* Math.pow(1 + annualRate / 100 / 12, 12 * term)
							/ (Math.pow(1 + annualRate / 100 / 12, 12 * term) - 1)
							* 12 * term - money;
				}
				if (termUnit == 2) {
					earnings = money * (annualRate / 100 / 12)
							* Math.pow(1 + annualRate / 100 / 12, term)
							/ (Math.pow(1 + annualRate / 100 / 12, term) - 1)
							* term - money;
				}
				if (termUnit == 3) {
					earnings = money * (annualRate / 100 / 12)
							* Math.pow(1 + annualRate / 100 / 12, term / 30.0)
							/ (Math.pow(1 + annualRate / 100 / 12, (term / 30.0)) - 1)
							* (term / 30.00) - money;
				}
			} else {
				// Every other method uses simple interest on the full amount: the yearly rate per
				// year, annualRate/12 per month, or annualRate/365 per day. For example, 10000 at
				// 12% for 90 days gives 0.12 / 365 × 10000 × 90 ≈ 295.89.
				if (termUnit == 1) {
					earnings = annualRate / 100 * money * term;
				}
				if (termUnit == 2) {
					earnings = (annualRate / 100 / 12) * money * term;
				}
				if (termUnit == 3) {
					earnings = (annualRate / 100 / 365) * money * term;
				}
			}
		}
		return Util.fmtMicrometer(String.valueOf(earnings));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_INVEST reply to REQUEST_INVEST closes this page. Any other request or
		// result leaves it open.
		if (requestCode == ActivityResultCode.REQUEST_INVEST
				&& resultCode == ActivityResultCode.RESULT_INVEST) {
			finish();
		}
	}
}
