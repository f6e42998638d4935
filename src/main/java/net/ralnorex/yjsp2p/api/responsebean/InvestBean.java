/*
 * Result of an invest-now request: a success flag and an error message, set once by the
 * constructor.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: InvestBean
 * @Description: 立即投资bean
 */
public class InvestBean {
	private boolean success;
	private String errMsg;

	public InvestBean(boolean success, String errMsg) {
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
