/*
 * SMS verification-code response. Both recovery screens show a sent notice when isSuccess is true;
 * otherwise they show getErrMsg and reload the image code.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: ValidateCodeBean
 * @Description: 短信验证码bean
 */
public class ValidateCodeBean {
	private String data;
	private String otherMsg;
	private String spreadCode;
	private boolean success;
	private String errMsg;

	public ValidateCodeBean(String data, String otherMsg, String spreadCode,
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
