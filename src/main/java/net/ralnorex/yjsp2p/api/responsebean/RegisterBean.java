/*
 * Registration result with the same five fields and constructor order as CheckPhoneBean; only
 * success and errMsg can be read.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: RegisterBean
 * @Description: 注册结果bean
 */
public class RegisterBean {
	private String data;
	private String otherMsg;
	private String spreadCode;
	private boolean success;
	private String errMsg;

	public RegisterBean(String data, String otherMsg, String spreadCode,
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
