/*
 * Withdrawal result: a success flag and an error message, both set by the constructor and each
 * with a getter.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: WithdrawalsBean
 * @Description: 提现bean
 */
public class WithdrawalsBean {
	private boolean success;
	private String errMsg;

	public WithdrawalsBean(boolean success, String errMsg) {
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
