/*
 * Result of turning on automatic bidding: a success flag and an error message, both fixed at
 * construction.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: InsertAutoInvestmentBean
 * @Description: 开启自动投标bean
 */
public class InsertAutoInvestmentBean {
	private boolean success;
	private String errMsg;

	public InsertAutoInvestmentBean(boolean success, String errMsg) {
		super();
		this.success = success;
		this.errMsg = errMsg;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
