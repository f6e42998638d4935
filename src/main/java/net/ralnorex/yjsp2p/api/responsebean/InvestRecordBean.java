/*
 * One investment record: creation time as a long and as a formatted string, title, invested
 * amount, term with a separate unit code, annual rate as a number and as a string, and an amount.
 * Every field except createTime and annualRateStr has a getter.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: InvestRecordBean
 * @Description: 投资记录bean
 */
public class InvestRecordBean {
	private long createTime;
	private String formatCreateTime;
	private String title;
	private double investAmount;
	private int term;
	/**
	 * Integer code whose values are not defined in this class, so term only makes sense read
	 * together with it.
	 */
	private int termUnit;
	private double annualRate;
	private String annualRateStr;
	/**
	 * Separate from investAmount; this class does not relate the two.
	 */
	private double amount;

	public InvestRecordBean(long createTime, String formatCreateTime,
			String title, double investAmount, int term, int termUnit,
			double annualRate, String annualRateStr, double amount) {
		super();
		this.createTime = createTime;
		this.formatCreateTime = formatCreateTime;
		this.title = title;
		this.investAmount = investAmount;
		this.term = term;
		this.termUnit = termUnit;
		this.annualRate = annualRate;
		this.annualRateStr = annualRateStr;
		this.amount = amount;
	}

	public String getFormatCreateTime() {
		return formatCreateTime;
	}

	public String getTitle() {
		return title;
	}

	public double getInvestAmount() {
		return investAmount;
	}

	public int getTerm() {
		return term;
	}

	public int getTermUnit() {
		return termUnit;
	}

	public double getAnnualRate() {
		return annualRate;
	}

	public double getAmount() {
		return amount;
	}

}
