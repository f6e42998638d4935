/*
 * Result of checking the old trade password. success and errMsg have getters, while otherMsg, data
 * and spreadCode are stored from the constructor but cannot be read through this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: CheckOldBusinessPwdBean
 * @Description: 检查原交易密码bean
 */
public class CheckOldBusinessPwdBean {
	private boolean success;
	private String errMsg;
	private String otherMsg;
	private String data;
	private String spreadCode;

	public CheckOldBusinessPwdBean(boolean success, String errMsg,
			String otherMsg, String data, String spreadCode) {
		super();
		this.success = success;
		this.errMsg = errMsg;
		this.otherMsg = otherMsg;
		this.data = data;
		this.spreadCode = spreadCode;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
