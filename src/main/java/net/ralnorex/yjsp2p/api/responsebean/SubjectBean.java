/*
 * Describes one loan listing for API responses: identifiers, borrower and guarantor names,
 * amounts, rate, term and fee fields, mostly stored and returned unchanged. Two kinds of getter
 * are exceptions. getAmountStr and getInvestAmountStr format the numeric amounts as Chinese
 * currency text on every call. getValidityPeriod parses its stored string as epoch milliseconds
 * and returns a yyyy-MM-dd date. The other *Str fields are returned exactly as set. toString reads
 * the raw fields, so it shows the stored strings rather than these computed ones.
 */
package net.ralnorex.yjsp2p.api.responsebean;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 标的 bean
 * 
 */
public class SubjectBean {
	
	/**
	 * 主键
	 */
	private long id;
	/**
	 * 标的编号
	 */
	private String orderNum;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 金额
	 */
	private double amount;
	/**
	 * 金额，加逗号分隔
	 */
	private String amountStr;
	/**
	 * 投资金额
	 */
	private double investAmount;
	/**
	 * 投资金额，加逗号分隔
	 */
	private String investAmountStr;
	/**
	 * 年利率
	 */
	private double annualRate;
	/**
	 * 周期
	 */
	private int term;
	/**
	 * 周期单位
	 */
	private int termUnit;
	/**
	 * 借款人
	 */
	private long borrowerId;
	/**
	 * 借款人 用户名
	 */
	private String borrowerName;
	/**
	 * 借款人 头像
	 */
	private long borrowUserFaceId;
	/**
	 * 借款目的
	 */
	private String purpose;
	/**
	 * 创建日期
	 */
	private String createTime;
	/**
	 * 截止日期格式化
	 */
	private String validityPeriod;
	/**
	 * 截止日期
	 */
	private String validityPeriodFormat;
	/**
	 * 描述
	 */
	private String description;
	/**
	 * 状态
	 */
	private int status;
	/**
	 * 担保机构
	 */
	private long guaranteeId;
	/**
	 * 担保机构 用户名
	 */
	private String guaranteeName;
	/**
	 * 还款方式
	 */
	private int repaymentMethod;
	/**
	 * 金额是否自动转出
	 */
	private int autoTransfer;
	/**
	 * 金额是否自动还款
	 */
	private int autoRepayment;
	/*
	 * 借款用户管理费
	 */
	private double borrowManageFee;
	/*
	 * 借款用户管理费 加逗号分隔
	 */
	private String borrowManageFeeStr;
	/**
	 * 担保费
	 */
	private double borrowGuaranteeFee;
	/**
	 * 担保费 加逗号分隔
	 */
	private String borrowGuaranteeFeeStr;
	/**
	 * 利息
	 */
	private double interest;
	/**
	 * 利息 加逗号分隔
	 */
	private String interestStr;
	/**
	 * 可投资金额
	 */
	private String keTouStr;

	/**
	 * 最小出借金额
	 */
	private double minInvestAmount;

	/**
	 * 已完成百分比
	 */
	private int finishedRate;
	
	/**
	 * 标面利率
	 */
	private double showRate;

	/**
	 * Stored as an int, so the percentage is always a whole number; nothing here derives it from
	 * amount and investAmount.
	 */
	public int getFinishedRate() {
		return finishedRate;
	}

	public void setFinishedRate(int finishedRate) {
		this.finishedRate = finishedRate;
	}

	public long getBorrowUserFaceId() {
		return borrowUserFaceId;
	}

	public void setBorrowUserFaceId(long borrowUserFaceId) {
		this.borrowUserFaceId = borrowUserFaceId;
	}

	public double getMinInvestAmount() {
		return minInvestAmount;
	}

	public void setMinInvestAmount(double minInvestAmount) {
		this.minInvestAmount = minInvestAmount;
	}

	/**
	 * Returned as stored. Unlike amountStr, no getter derives this text from borrowManageFee, so
	 * the number and the string disagree if only one is set.
	 */
	public String getBorrowManageFeeStr() {
		return borrowManageFeeStr;
	}

	public void setBorrowManageFeeStr(String borrowManageFeeStr) {
		this.borrowManageFeeStr = borrowManageFeeStr;
	}

	public String getBorrowGuaranteeFeeStr() {
		return borrowGuaranteeFeeStr;
	}

	public void setBorrowGuaranteeFeeStr(String borrowGuaranteeFeeStr) {
		this.borrowGuaranteeFeeStr = borrowGuaranteeFeeStr;
	}

	public String getInterestStr() {
		return interestStr;
	}

	public void setInterestStr(String interestStr) {
		this.interestStr = interestStr;
	}

	public String getKeTouStr() {
		return keTouStr;
	}

	public void setKeTouStr(String keTouStr) {
		this.keTouStr = keTouStr;
	}

	/**
	 * The stored value is read only by toString. getAmountStr ignores it and formats amount
	 * instead, so setting it changes nothing that getter returns.
	 */
	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}

	/**
	 * As with amountStr, only toString shows this value, while getInvestAmountStr formats
	 * investAmount.
	 */
	public void setInvestAmountStr(String investAmountStr) {
		this.investAmountStr = investAmountStr;
	}

	public double getBorrowGuaranteeFee() {
		return borrowGuaranteeFee;
	}

	public void setBorrowGuaranteeFee(double borrowGuaranteeFee) {
		this.borrowGuaranteeFee = borrowGuaranteeFee;
	}

	public double getBorrowManageFee() {
		return borrowManageFee;
	}

	public void setBorrowManageFee(double borrowManageFee) {
		this.borrowManageFee = borrowManageFee;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public long getBorrowerId() {
		return borrowerId;
	}

	public void setBorrowerId(long borrowerId) {
		this.borrowerId = borrowerId;
	}

	public String getBorrowerName() {
		return borrowerName;
	}

	public void setBorrowerName(String borrowerName) {
		this.borrowerName = borrowerName;
	}

	public long getGuaranteeId() {
		return guaranteeId;
	}

	public void setGuaranteeId(long guaranteeId) {
		this.guaranteeId = guaranteeId;
	}

	public int getAutoTransfer() {
		return autoTransfer;
	}

	public void setAutoTransfer(int autoTransfer) {
		this.autoTransfer = autoTransfer;
	}

	public int getAutoRepayment() {
		return autoRepayment;
	}

	public void setAutoRepayment(int autoRepayment) {
		this.autoRepayment = autoRepayment;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public double getAmount() {
		return amount;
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

	public String getPurpose() {
		return purpose;
	}

	public String getDescription() {
		return description;
	}

	public int getStatus() {
		return status;
	}

	public String getGuaranteeName() {
		return guaranteeName;
	}

	public double getAnnualRate() {
		return annualRate;
	}

	/**
	 * Builds a new currency formatter for Locale.CHINA on each call, independent of the JVM
	 * default locale. The result has a yuan sign, comma grouping and two decimals; for example,
	 * 12345.6 becomes 12,345.60 after the sign.
	 */
	public String getAmountStr() {
		return NumberFormat.getCurrencyInstance(Locale.CHINA).format(amount);
	}

	/**
	 * Formats investAmount the same way getAmountStr formats amount.
	 */
	public String getInvestAmountStr() {
		return NumberFormat.getCurrencyInstance(Locale.CHINA).format(investAmount);
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Expects validityPeriod to hold milliseconds since the epoch as decimal digits. A null or
	 * non-numeric value makes Long.parseLong throw NumberFormatException to the caller.
	 */
	public String getValidityPeriod() {
		// Creating a fresh formatter on each call means no SimpleDateFormat instance, which is not
		// thread-safe, is shared between callers.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The date is rendered in the JVM default time zone, so the same instant can give
		// different days on different servers. For example, 86400000 gives 1970-01-02 in UTC but
		// 1970-01-01 in any zone behind UTC.
		return sdf.format(new Date(Long.parseLong(validityPeriod)));
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * getAmountStr reflects the new amount at once, because it formats on every read.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}

	public void setAnnualRate(double annualRate) {
		this.annualRate = annualRate;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public void setTermUnit(int termUnit) {
		this.termUnit = termUnit;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Stores the raw text without checking it, so any parse failure surfaces only later, when
	 * getValidityPeriod is called.
	 */
	public void setValidityPeriod(String validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setGuaranteeName(String guaranteeName) {
		this.guaranteeName = guaranteeName;
	}

	public int getRepaymentMethod() {
		return repaymentMethod;
	}

	public void setRepaymentMethod(int repaymentMethod) {
		this.repaymentMethod = repaymentMethod;
	}

	public double getShowRate() {
		return showRate;
	}

	public void setShowRate(double showRate) {
		this.showRate = showRate;
	}

	/**
	 * Returned as set. It is not derived from validityPeriod, and getValidityPeriod does not read
	 * it.
	 */
	public String getValidityPeriodFormat() {
		return validityPeriodFormat;
	}

	public void setValidityPeriodFormat(String validityPeriodFormat) {
		this.validityPeriodFormat = validityPeriodFormat;
	}

	@Override
	public String toString() {
		// Reads every field directly, so amountStr, investAmountStr and validityPeriod appear as
		// stored, unformatted, and null strings print as null. Because validityPeriod is not
		// parsed here, this cannot raise the error getValidityPeriod can.
		return "SubjectBean [id=" + id + ", orderNum=" + orderNum + ", title=" + title + ", amount=" + amount
				+ ", amountStr=" + amountStr + ", investAmount=" + investAmount + ", investAmountStr="
				+ investAmountStr + ", annualRate=" + annualRate + ", term=" + term + ", termUnit=" + termUnit
				+ ", borrowerId=" + borrowerId + ", borrowerName=" + borrowerName + ", borrowUserFaceId="
				+ borrowUserFaceId + ", purpose=" + purpose + ", createTime=" + createTime + ", validityPeriod="
				+ validityPeriod + ", validityPeriodFormat=" + validityPeriodFormat + ", description=" + description
				+ ", status=" + status + ", guaranteeId=" + guaranteeId + ", guaranteeName=" + guaranteeName
				+ ", repaymentMethod=" + repaymentMethod + ", autoTransfer=" + autoTransfer + ", autoRepayment="
				+ autoRepayment + ", borrowManageFee=" + borrowManageFee + ", borrowManageFeeStr="
				+ borrowManageFeeStr + ", borrowGuaranteeFee=" + borrowGuaranteeFee + ", borrowGuaranteeFeeStr="
				+ borrowGuaranteeFeeStr + ", interest=" + interest + ", interestStr=" + interestStr + ", keTouStr="
				+ keTouStr + ", minInvestAmount=" + minInvestAmount + ", finishedRate=" + finishedRate + ", showRate="
				+ showRate + "]";
	}

}
