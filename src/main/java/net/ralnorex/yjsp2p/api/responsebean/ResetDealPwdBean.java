/*
 * Result of resetting the trade password: a flag and an error message, both set at construction.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: ResetDealPwdBean
 * @Description: 重置交易密码bean
 */
public class ResetDealPwdBean {
	private boolean flag;
	private String errMsg;

	public ResetDealPwdBean(boolean flag, String errMsg) {
		super();
		this.flag = flag;
		this.errMsg = errMsg;
	}

	public boolean isFlag() {
		return flag;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
