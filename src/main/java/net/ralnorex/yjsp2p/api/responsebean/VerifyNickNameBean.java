/*
 * Nickname check result with success, errMsg, otherMsg, data and spreadCode. Only success and
 * errMsg have getters; the other three are stored but cannot be read here.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: VerifyNickNameBean
 * @Description: 校验昵称bean
 */
public class VerifyNickNameBean {
	private boolean success;
	private String errMsg;
	private String otherMsg;
	private String data;
	private String spreadCode;

	public VerifyNickNameBean(boolean success, String errMsg, String otherMsg,
			String data, String spreadCode) {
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
