/*
 * Password-recovery check result; both recovery screens open their next step when isFlag is true
 * and otherwise show getErrMsg.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: FindPwdBean
 * @Description: 找回登录密码bean
 */
public class FindPwdBean {
	private boolean flag;
	private String errMsg;

	public FindPwdBean(boolean flag, String errMsg) {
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
