/*
 * Auto-bid settings: amount, term range, investment type, annual rate, repayment method, validity
 * window and status, plus ids and timestamps in raw and formatted form. All eighteen fields come
 * from one constructor call. Getters cover only seven of them: amount, status, the two term
 * bounds, investType, annualRate and repayMethod.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: ShowDataBean
 * @Description: 自动投标设置bean
 */
public class ShowDataBean {
	/**
	 * Held as a long, so it carries no fraction, unlike annualRate, which is a double.
	 */
	private long amount;
	private long updateTime;
	private long createTime;
	private long userId;
	private long id;
	/**
	 * Integer code whose values are not defined in this class.
	 */
	private int status;
	/**
	 * Lower end of the term range. Nothing here checks that it does not exceed maxTerm; the values
	 * are stored as passed.
	 */
	private int minTerm;
	private int maxTerm;
	/**
	 * Integer code; this class gives its values no meaning.
	 */
	private int investType;
	private double annualRate;
	/**
	 * Validity bounds arrive as strings, with formatted copies in formatMinValidityDate and
	 * formatMaxValidityDate. This class parses neither.
	 */
	private String minValidityDate;
	private String maxValidityDate;
	private String password;
	private String repayMethod;
	private String formatMinValidityDate;
	private String formatMaxValidityDate;
	private String formatCreateTime;
	private String formatUpdateTime;

	public ShowDataBean(long amount, long updateTime, long createTime,
			long userId, long id, int status, int minTerm, int maxTerm,
			int investType, double annualRate, String minValidityDate,
			String maxValidityDate, String password, String repayMethod,
			String formatMinValidityDate, String formatMaxValidityDate,
			String formatCreateTime, String formatUpdateTime) {
		super();
		this.amount = amount;
		this.updateTime = updateTime;
		this.createTime = createTime;
		this.userId = userId;
		this.id = id;
		this.status = status;
		this.minTerm = minTerm;
		this.maxTerm = maxTerm;
		this.investType = investType;
		this.annualRate = annualRate;
		this.minValidityDate = minValidityDate;
		this.maxValidityDate = maxValidityDate;
		this.password = password;
		this.repayMethod = repayMethod;
		this.formatMinValidityDate = formatMinValidityDate;
		this.formatMaxValidityDate = formatMaxValidityDate;
		this.formatCreateTime = formatCreateTime;
		this.formatUpdateTime = formatUpdateTime;
	}

	public long getAmount() {
		return amount;
	}

	public int getStatus() {
		return status;
	}

	public int getMinTerm() {
		return minTerm;
	}

	public int getMaxTerm() {
		return maxTerm;
	}

	public int getInvestType() {
		return investType;
	}

	public double getAnnualRate() {
		return annualRate;
	}

	public String getRepayMethod() {
		return repayMethod;
	}

	@Override
	public String toString() {
		return "ShowDataBean [amount=" + amount + ", updateTime=" + updateTime
				+ ", createTime=" + createTime + ", userId=" + userId
				+ ", id=" + id + ", status=" + status + ", minTerm=" + minTerm
				+ ", maxTerm=" + maxTerm + ", investType=" + investType
				+ ", annualRate=" + annualRate
				+ ", minValidityDate=" + minValidityDate
				+ ", maxValidityDate=" + maxValidityDate
				+ ", password=" + password + ", repayMethod=" + repayMethod
				+ ", formatMinValidityDate=" + formatMinValidityDate
				+ ", formatMaxValidityDate=" + formatMaxValidityDate
				+ ", formatCreateTime=" + formatCreateTime
				+ ", formatUpdateTime=" + formatUpdateTime + "]";
	}

}
