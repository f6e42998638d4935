/*
 * Recharge-condition check response whose only getter returns data. The class name starts with a
 * lowercase letter, so references must match that spelling.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: checkRechargeNumBean
 * @Description: 检查充值条件bean
 */
public class checkRechargeNumBean {
	private boolean success;
	private String errMsg;
	private String otherMsg;
	private String data;
	private String spreadCode;

	public checkRechargeNumBean(boolean success, String errMsg, String otherMsg,
			String data, String spreadCode) {
		super();
		this.success = success;
		this.errMsg = errMsg;
		this.otherMsg = otherMsg;
		this.data = data;
		this.spreadCode = spreadCode;
	}

	public String getData() {
		return data;
	}

}
