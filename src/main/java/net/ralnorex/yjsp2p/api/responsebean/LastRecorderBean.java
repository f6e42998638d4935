/*
 * Latest recharge record. Unlike the constructor-filled beans, it is built empty and filled
 * through setters. BankManageActivity reads isFirstAuth from it and passes the value to its
 * adapter as the first-pay flag.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: LastRecorderBean
 * @Description: 最近一次充值记录bean
 */
public class LastRecorderBean {
	/**
	 * Defaults to false until setFirstAuth is called. setFirstAuth and isFirstAuth form the
	 * accessor pair for this field.
	 */
	private boolean isFirstAuth;
	private String payerBankNo;
	private String payerCardNo;
	private String payerName;
	private String payerBankName;

	public LastRecorderBean() {
		super();
	}

	public void setFirstAuth(boolean isFirstAuth) {
		this.isFirstAuth = isFirstAuth;
	}

	/**
	 * payerBankNo and payerName have setters but no getters, so once set they cannot be read
	 * through this class.
	 */
	public void setPayerBankNo(String payerBankNo) {
		this.payerBankNo = payerBankNo;
	}

	public void setPayerCardNo(String payerCardNo) {
		this.payerCardNo = payerCardNo;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setPayerBankName(String payerBankName) {
		this.payerBankName = payerBankName;
	}

	public boolean isFirstAuth() {
		return isFirstAuth;
	}

	public String getPayerCardNo() {
		return payerCardNo;
	}

	public String getPayerBankName() {
		return payerBankName;
	}

}
