/*
 * Holds the figures of one account-amount response, all set once through the constructor. It has
 * nineteen fields but getters for only six of them: total, frozen and available amount, and the
 * daily, monthly and total received interest. The other values are stored but can be read only
 * inside this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

import org.json.JSONArray;

/**
 * @ClassName: AccountAmount_DataBean
 * @Description: 账户金额明细bean
 */
public class AccountAmount_DataBean {
	private double amount;
	private double availableAmount;
	private double totalZichan;
	private double frozenAmount;
	private double waitTotalPrincipal;
	private double waitTotalInterest;
	private double receivedTotalInterest;
	private double dayReceivedInterest;
	private double monthReceivedInterest;
	/**
	 * The two lists are kept exactly as passed in, as org.json arrays, not turned into Java types.
	 */
	private JSONArray dayReceivedList;
	private JSONArray monthReceivedList;
	private double totalBorrowAmount;
	private double waitRepayAmount;
	private double waitTotalRepayAmount;
	private double waitRepayPrincipal;
	private double waitRepayInterest;
	private double totalInvestmentAmount;
	private boolean flag;
	private double autoInvestAmount;

	/**
	 * The parameters are positional in field order, and the first nine are all double, so two
	 * swapped arguments still compile and silently fill the wrong fields.
	 */
	public AccountAmount_DataBean(double amount, double availableAmount,
			double totalZichan, double frozenAmount, double waitTotalPrincipal,
			double waitTotalInterest, double receivedTotalInterest,
			double dayReceivedInterest, double monthReceivedInterest,
			JSONArray dayReceivedList, JSONArray monthReceivedList,
			double totalBorrowAmount, double waitRepayAmount,
			double waitTotalRepayAmount, double waitRepayPrincipal,
			double waitRepayInterest, double totalInvestmentAmount,
			boolean flag, double autoInvestAmount) {
		super();
		this.amount = amount;
		this.availableAmount = availableAmount;
		this.totalZichan = totalZichan;
		this.frozenAmount = frozenAmount;
		this.waitTotalPrincipal = waitTotalPrincipal;
		this.waitTotalInterest = waitTotalInterest;
		this.receivedTotalInterest = receivedTotalInterest;
		this.dayReceivedInterest = dayReceivedInterest;
		this.monthReceivedInterest = monthReceivedInterest;
		this.dayReceivedList = dayReceivedList;
		this.monthReceivedList = monthReceivedList;
		this.totalBorrowAmount = totalBorrowAmount;
		this.waitRepayAmount = waitRepayAmount;
		this.waitTotalRepayAmount = waitTotalRepayAmount;
		this.waitRepayPrincipal = waitRepayPrincipal;
		this.waitRepayInterest = waitRepayInterest;
		this.totalInvestmentAmount = totalInvestmentAmount;
		this.flag = flag;
		this.autoInvestAmount = autoInvestAmount;
	}

	public double getAmount() {
		return amount;
	}

	public double getFrozenAmount() {
		return frozenAmount;
	}

	public double getAvailableAmount() {
		return availableAmount;
	}

	public double getDayReceivedInterest() {
		return dayReceivedInterest;
	}

	public double getMonthReceivedInterest() {
		return monthReceivedInterest;
	}

	public double getReceivedTotalInterest() {
		return receivedTotalInterest;
	}

}
