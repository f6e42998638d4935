/*
 * Lets a logged-in user enter an amount and a trade password to invest in one subject, showing the
 * subject's terms, the account balance, any shortfall and the projected earnings. Subject fields
 * come from the launching Intent or, after recreation, from the saved Bundle; onResume then
 * fetches the available balance when Global.LOGIN_SUCC is set. Each edit of the amount field
 * recomputes the shortfall and the earnings through calculateEarnings. The submit button runs
 * validate before calling Core.Invest, which on success returns RESULT_INVEST to the caller and
 * closes the screen.
 */
package net.ralnorex.yjsp2p.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.AccountAmountBean;
import net.ralnorex.yjsp2p.api.responsebean.AccountAmount_DataBean;
import net.ralnorex.yjsp2p.api.responsebean.InvestBean;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.Util;

public class SubmitInvestActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText edittext_deal_amount_invest_submit;// 交易金额
	private TextView edittext_deal_password_invest_submit;// 交易密码
	private TextView textview_submit_invest_invest_submit;// 提交
	private TextView textview_title_invest_submit;// 标的名称
	private TextView textview_prospective_earnings_invest_submit;// 预期年收益
	private TextView textview_term_invest_submit;// 期限
	private TextView textview_available_amount_invest_invest_submit;// 可投金额
	private TextView textview_account_available_amount_invest_submit;// 账户可用金额
	private TextView textview_need_replenish_invest_submit;// 需补足
	private TextView textview_earnings_invest_submit;// 预期收益

	private long id;// 标的ID
	private double minInvestAmount;// 最小认购/投标金额
	private int repaymentMethod;// 还款类型(1:等额本息,2:按月付息,3:到期还本付息)
	private int term;// 期限
	private int termUnit;// 期限单位:1年,2月,3天
	private double annualRate;// 年化利率
	private double amount;// 标金
	/**
	 * Stays 0 until getAccountAmount succeeds, so until then validate treats any positive amount
	 * as exceeding the balance.
	 */
	private double availableAmount;// 账户可用金额
	private String title;// 标题
	
	/**
	 * Filled by validate and read by the Invest call in onClick, so validate must run first.
	 */
	private String str_deal_amount,str_deal_password;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putDouble("annualRate", annualRate);
		outState.putDouble("minInvestAmount", minInvestAmount);
		outState.putInt("term", term);
		outState.putInt("termUnit", termUnit);
		outState.putInt("repaymentMethod", repaymentMethod);
		outState.putLong("id", id);
		outState.putString("title", title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added here and removed in onDestroy, so the shared activity list holds this screen only
		// while it exists.
		MainApplication.activitys.add(this);
		// The Bundle path restores what onSaveInstanceState wrote; missing keys fall back to
		// termUnit 2 and repaymentMethod 1, while getIntentData defaults both to 0.
		if (savedInstanceState != null) {
			id = savedInstanceState.getLong("id");
			annualRate = savedInstanceState.getDouble("annualRate");
			minInvestAmount = savedInstanceState
					.getDouble("minInvestAmount", 0.0);
			term = savedInstanceState.getInt("term", 0);
			termUnit = savedInstanceState.getInt("termUnit", 2);
			repaymentMethod = savedInstanceState.getInt("repaymentMethod", 1);
			title = savedInstanceState.getString("title");
		} else {
			getIntentData();
		}
		// Fields are filled before the layout is set, since initView reads title, annualRate,
		// minInvestAmount, term and termUnit.
		setContentLayout(R.layout.activity_submit_invest_1);
	}

	@Override
	protected void initView() {
		getCenterTextView().setText(title + "");
		addBackLinener();
		textview_title_invest_submit = (TextView) findViewById(R.id.textview_title_invest_submit);
		textview_prospective_earnings_invest_submit = (TextView) findViewById(R.id.textview_prospective_earnings_invest_submit);
		textview_term_invest_submit = (TextView) findViewById(R.id.textview_term_invest_submit);
		textview_available_amount_invest_invest_submit = (TextView) findViewById(R.id.textview_available_amount_invest_invest_submit);
		textview_account_available_amount_invest_submit = (TextView) findViewById(R.id.textview_account_available_amount_invest_submit);
		edittext_deal_amount_invest_submit = (EditText) findViewById(R.id.edittext_deal_amount_invest_submit);
		textview_need_replenish_invest_submit = (TextView) findViewById(R.id.textview_need_replenish_invest_submit);
		textview_need_replenish_invest_submit.setText("0.00");
		textview_earnings_invest_submit = (TextView) findViewById(R.id.textview_earnings_invest_submit);
		textview_earnings_invest_submit.setText("0.00");
		edittext_deal_password_invest_submit = (TextView) findViewById(R.id.edittext_deal_password_invest_submit);
		textview_submit_invest_invest_submit = (TextView) findViewById(R.id.textview_submit_invest_invest_submit);

		textview_title_invest_submit.setText(title + "");
		// annualRate is already a percentage, so 12.5 shows as 12.50%.
		textview_prospective_earnings_invest_submit.setText((new DecimalFormat(
				"#####.00").format(annualRate)) + "%");
		// Dividing by 10000 shows the minimum in units of 万: 50000 is passed on as the string 5.0.
		textview_available_amount_invest_invest_submit.setText((Util
				.fmtMicrometer("" + (minInvestAmount / 10000)))
				+ "万元");
		// A termUnit outside 1 to 3 leaves the term text as the layout set it.
		if (termUnit == 1) {
			textview_term_invest_submit.setText(term + "  年");
		}
		if (termUnit == 2) {
			textview_term_invest_submit.setText(term + "  个月");
		}
		if (termUnit == 3) {
			textview_term_invest_submit.setText(term + "  天");
		}
	}

	@Override
	protected void registerListener() {
		textview_submit_invest_invest_submit.setOnClickListener(this);
		edittext_deal_amount_invest_submit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				String str_edit = s.toString().trim();
				// An empty field resets both derived values to 0.00 instead of parsing.
				if (str_edit.length() == 0 || "".equals(str_edit)) {
					textview_need_replenish_invest_submit.setText("0.00");
					textview_earnings_invest_submit.setText("0.00");
				} else {
					// The shortfall is the typed amount minus the balance: with 500 available,
					// typing 800 shows 300; amounts within the balance show 0.00.
					if(Double.parseDouble(str_edit)>availableAmount){
						textview_need_replenish_invest_submit.setText(Util.fmtMicrometer(""+(Double.parseDouble(str_edit)-availableAmount)));
					}else{
						textview_need_replenish_invest_submit.setText("0.00");
					}
					textview_earnings_invest_submit.setText(calculateEarnings(Double.parseDouble(str_edit)));
				}
			}
		});
	}

	private void getIntentData() {
		id = getIntent().getLongExtra("id", 0);
		minInvestAmount = getIntent().getDoubleExtra("minInvestAmount", 0.0);
		repaymentMethod = getIntent().getIntExtra("repaymentMethod", 0);
		termUnit = getIntent().getIntExtra("termUnit", 0);
		term = getIntent().getIntExtra("term", 0);
		annualRate = getIntent().getDoubleExtra("annualRate", 0.0);
		title = getIntent().getStringExtra("title");
		amount = getIntent().getDoubleExtra("amount", 0.0);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.textview_submit_invest_invest_submit:
			// Nothing is sent unless validate passes; the progress dialog is cancelled in both
			// callbacks.
			if(validate()){
				final ProgressDialog dialog=Util.showProgressDialog(this, "正在跳转...", "请稍候");
				Core core=new Core();
				core.Invest(str_deal_amount+"", str_deal_password, id, new CallbackListener() {
					
					@Override
					public void onSuccess(Object data) {
						dialog.cancel();
						InvestBean investBean=(InvestBean)data;
						// A delivered response can still report a business failure; then the
						// server's message is shown and the screen stays open for another try.
						if (investBean.isSuccess()) {
							Toast.makeText(SubmitInvestActivity.this, "投资成功", Toast.LENGTH_LONG).show();
							// The caller receives RESULT_INVEST as the activity result once finish
							// runs.
							setResult(ActivityResultCode.RESULT_INVEST);
							finish();
						}else {
							Toast.makeText(SubmitInvestActivity.this, investBean.getErrMsg(), Toast.LENGTH_LONG).show();
						}
						
					}
					
					@Override
					public void onFailure(String message) {
						dialog.cancel();
						Toast.makeText(SubmitInvestActivity.this, message, Toast.LENGTH_LONG).show();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: empty amount,
	 * above the balance, below 100, not a multiple of 100, empty password. For example 250 fails
	 * the multiple check (250 % 100 is 50), while 300 passes it.
	 */
	private boolean validate() {
		boolean res=false;
		str_deal_amount = edittext_deal_amount_invest_submit.getText().toString().trim();
		str_deal_password = edittext_deal_password_invest_submit.getText().toString().trim();
		if (str_deal_amount.length() == 0 || str_deal_amount.equals("")) {
			Toast.makeText(SubmitInvestActivity.this, "请输入投资金额", Toast.LENGTH_SHORT).show();
		}else if(Double.valueOf(str_deal_amount)>availableAmount){
			Toast.makeText(SubmitInvestActivity.this, "账户可用金额不足", Toast.LENGTH_SHORT).show();
			edittext_deal_amount_invest_submit.setText("");
			textview_need_replenish_invest_submit.setText("0.00");
			textview_earnings_invest_submit.setText("0.00");
		}else if(Double.valueOf(str_deal_amount)<100){
			Toast.makeText(SubmitInvestActivity.this, "至少投资100元", Toast.LENGTH_SHORT).show();
		}else if(Double.valueOf(str_deal_amount)%100!=0){
			Toast.makeText(SubmitInvestActivity.this, "请填入是100整数倍的投标金额！", Toast.LENGTH_SHORT).show();
		}else if(str_deal_password.length()==0||str_deal_password.equals("")){
			Toast.makeText(SubmitInvestActivity.this, "请输入支付密码", Toast.LENGTH_SHORT).show();
		}else{
			res=true;
		}
		return res;
	}

	/**
	 * 根据还款方式计算收益
	 * 
	 * @param money
	 * @return
	 */
	protected String calculateEarnings(double money) {
		// Treats annualRate as a percent with monthly rate annualRate / 100 / 12; a termUnit
		// outside 1 to 3 leaves earnings at 0, and any repaymentMethod other than 1 or 2 takes the
		// last branch.
		double earnings = 0;
		
		// Monthly-interest branch: money times the monthly rate times (months + 1) / 2, with years
		// times 12 and days divided by 30 as months. With 10000 at 12% over 6 months: 100 * 7 / 2
		// = 350.
		if (repaymentMethod == 2) {// 按月付息
			if (termUnit == 1) {// 期限单位:1年,2月,3天
				earnings = money * annualRate / 100 / 12 * (term * 12 + 1) / 2;
				
			} else if (termUnit == 2) {
				earnings = money * annualRate / 100 / 12 * (term  + 1) / 2;
			} else if (termUnit == 3) {
				earnings = money * annualRate / 100 / 12 * (term/30.0 + 1) / 2;
			}
		} else if (repaymentMethod == 1) {// 1:等额本息
			if (termUnit == 1) {// 期限单位:1年,2月,3天
				earnings = ((money * (annualRate / 100 / 12) * Math.pow(
						(1 + annualRate / 100 / 12), (term * 12)))
						/ (Math.pow((1 + (annualRate / 100 / 12)), (term * 12)) - 1))
						* (term * 12) - money;
			} else if (termUnit == 2) {
				earnings = ((money * (annualRate / 100 / 12) * Math.pow(
						(1 + annualRate / 100 / 12), term))
						/ (Math.pow((1 + (annualRate / 100 / 12)), term) - 1))
						* term - money;
			} else if (termUnit == 3) {
				earnings = ((money * (annualRate / 100 / 12) * Math.pow(
						(1 + annualRate / 100 / 12), (term / 30.0)))
						/ (Math.pow((1 + (annualRate / 100 / 12)), (term / 30.0)) - 1))
						* term / 30.0 - money;
			}
		} else {// 3:到期还本付息
			if (termUnit == 1) {// 期限单位:1年,2月,3天
				earnings = money * annualRate / 100 * term;
			} else if (termUnit == 2) {
				earnings = money * annualRate / 100 / 12 * term;
			} else if (termUnit == 3) {
				earnings = money * annualRate / 100 / 365 * term;
			}
		}
		return Util.fmtMicrometer("" + earnings);
	}
	
	private void getAccountAmount(){
		// The dialog is dismissed in both callbacks; on success availableAmount is stored for the
		// text watcher and validate, and shown in yuan.
		final ProgressDialog dialog=Util.showProgressDialog(this, "正在加载...", "请稍候");
		Core core=new Core();
		core.getAccountAmountResult(new CallbackListener() {
			@Override
			public void onSuccess(Object data) {
				dialog.dismiss();
				AccountAmountBean accountAmountBean=(AccountAmountBean)data;
				if (accountAmountBean.isSuccess()) {
					AccountAmount_DataBean accountAmountDataBean=accountAmountBean.getData();
					availableAmount=accountAmountDataBean.getAvailableAmount();
					textview_account_available_amount_invest_submit.setText(Util.fmtMicrometer(availableAmount+"")+"元");
				}else {
					Toast.makeText(SubmitInvestActivity.this, accountAmountBean.getErrMsg(), Toast.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(String message) {
				dialog.dismiss();
				Toast.makeText(SubmitInvestActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance is requested only when logged in, and again on each resume, so coming back
		// from another screen picks up a changed balance.
		if(Global.LOGIN_SUCC){
			getAccountAmount();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
