/*
 * Carries the details of one virtual-currency account as a mutable data holder: several money
 * amounts, a rate, interest, a term, a title and two integer status codes. Every value is only
 * stored and returned through plain getters and setters, with no validation and no derived fields.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * 
 * @ClassName: QueryVirtualByIdBean
 * @Description: 查询虚拟币账户，虚拟币账户详情bean
 */
public class QueryVirtualByIdBean {
	/**
	 * 虚拟金额
	 */
	private double amount;
	/**
	 * 虚拟金额总额
	 */
	private double virtualAmount;
	/**
	 * 可用金额
	 */
	private double availableAmount;
	/**
	 * 年利率
	 */
	private double annualRate;
	/**
	 * 利息
	 */
	private double interest;
	/**
	 * 投资周期
	 */
	private int term;
	/**
	 * 编码描述
	 */
	private String title;
	/**
	 * 投资状态
	 */
	private int investStatus;
	/**
	 * 激活状态
	 */
	private int activateStatus;


	/**
	 * Leaves every numeric field at 0 and title at null until the setters fill them.
	 */
	public QueryVirtualByIdBean() {
		super();
	}

	/**
	 * Assigns all nine fields by position: the first five arguments are doubles and term,
	 * investStatus and activateStatus are ints. Swapping two arguments of the same type still
	 * compiles but stores the values in the wrong fields.
	 */
	public QueryVirtualByIdBean(double amount, double virtualAmount,
			double availableAmount, double annualRate, double interest,
			int term, String title, int investStatus, int activateStatus) {
		super();
		this.amount = amount;
		this.virtualAmount = virtualAmount;
		this.availableAmount = availableAmount;
		this.annualRate = annualRate;
		this.interest = interest;
		this.term = term;
		this.title = title;
		this.investStatus = investStatus;
		this.activateStatus = activateStatus;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getVirtualAmount() {
		return virtualAmount;
	}

	public void setVirtualAmount(double virtualAmount) {
		this.virtualAmount = virtualAmount;
	}

	public double getAvailableAmount() {
		return availableAmount;
	}

	public void setAvailableAmount(double availableAmount) {
		this.availableAmount = availableAmount;
	}

	/**
	 * The rate is kept exactly as given. Nothing here links it to interest or term, so interest is
	 * not recomputed when either one changes.
	 */
	public double getAnnualRate() {
		return annualRate;
	}

	public void setAnnualRate(double annualRate) {
		this.annualRate = annualRate;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public int getTerm() {
		return term;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getInvestStatus() {
		return investStatus;
	}

	public void setInvestStatus(int investStatus) {
		this.investStatus = investStatus;
	}

	public int getActivateStatus() {
		return activateStatus;
	}

	public void setActivateStatus(int activateStatus) {
		this.activateStatus = activateStatus;
	}

}
