/*
 * Bundles investment statistics: two money totals as doubles, bid and user counts as longs, and an
 * int for guarantee agencies. Values are only stored and returned, and toString lists all five for
 * logging.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: StatInvestInfoBean
 * @Description: 标的统计信息bean
 */
public class StatInvestInfoBean {
	/**
	 * 总投资额
	 */
	private double dealTotalAmount;
	
	/**
	 * 每天为投资用户的总利息
	 */
	private double interestTotalAmount;
	
	/**
	 * 每天为投资标的统计 投资标的标记
	 */
	private long bidNumber;
	
	/**
	 * 每天为投资标的统计 投资用户数量标的标记
	 */
	private long userNumber;
	
	/**
	 * 每天为投资标的统计 担保机构标的标记
	 */
	private int guaranteeAgencies;

	/**
	 * An int passed for bidNumber or userNumber widens to long without a cast. guaranteeAgencies
	 * stays an int, so no value above 2147483647 can be passed for it.
	 */
	public StatInvestInfoBean(double dealTotalAmount,
			double interestTotalAmount, long bidNumber, long userNumber,
			int guaranteeAgencies) {
		super();
		this.dealTotalAmount = dealTotalAmount;
		this.interestTotalAmount = interestTotalAmount;
		this.bidNumber = bidNumber;
		this.userNumber = userNumber;
		this.guaranteeAgencies = guaranteeAgencies;
	}

	/**
	 * Leaves both totals at 0.0 and the three counts at 0 until the setters run.
	 */
	public StatInvestInfoBean() {
		super();
	}

	public double getDealTotalAmount() {
		return dealTotalAmount;
	}

	public void setDealTotalAmount(double dealTotalAmount) {
		this.dealTotalAmount = dealTotalAmount;
	}

	public double getInterestTotalAmount() {
		return interestTotalAmount;
	}

	public void setInterestTotalAmount(double interestTotalAmount) {
		this.interestTotalAmount = interestTotalAmount;
	}

	public long getBidNumber() {
		return bidNumber;
	}

	public void setBidNumber(long bidNumber) {
		this.bidNumber = bidNumber;
	}

	public long getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(long userNumber) {
		this.userNumber = userNumber;
	}

	public int getGuaranteeAgencies() {
		return guaranteeAgencies;
	}

	public void setGuaranteeAgencies(int guaranteeAgencies) {
		this.guaranteeAgencies = guaranteeAgencies;
	}

	@Override
	public String toString() {
		// The doubles print through Double.toString, so totals of ten million or more appear in
		// scientific notation; for example 12345678.0 prints as 1.2345678E7.
		return "StatInvestInfoBean [dealTotalAmount=" + dealTotalAmount
				+ ", interestTotalAmount=" + interestTotalAmount
				+ ", bidNumber=" + bidNumber + ", userNumber=" + userNumber
				+ ", guaranteeAgencies=" + guaranteeAgencies + "]";
	}

}
