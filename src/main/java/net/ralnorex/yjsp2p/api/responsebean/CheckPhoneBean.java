/*
 * Result of checking whether a login account exists, with the same five fields as the other
 * success/errMsg responses. Its constructor takes the three strings before success, so argument
 * order differs from CheckOldBusinessPwdBean.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: CheckPhoneBean
 * @Description: 检查登录帐号是否存在bean
 */
public class CheckPhoneBean {
	private String data;
	private String otherMsg;
	private String spreadCode;
	private boolean success;
	private String errMsg;

	public CheckPhoneBean(String data, String otherMsg, String spreadCode,
			boolean success, String errMsg) {
		super();
		this.data = data;
		this.otherMsg = otherMsg;
		this.spreadCode = spreadCode;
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
