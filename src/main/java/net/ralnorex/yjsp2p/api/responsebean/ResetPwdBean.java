/*
 * Result of resetting the login password: a flag and an error message, set once by the
 * constructor.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: ResetPwdBean
 * @Description: 重置登录密码bean
 */
public class ResetPwdBean {
	private boolean flag;
	private String errMsg;

	public ResetPwdBean(boolean flag, String errMsg) {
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
