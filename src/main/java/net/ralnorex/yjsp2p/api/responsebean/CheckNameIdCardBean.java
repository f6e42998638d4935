/*
 * Name and ID-card check result: a success flag and an error message, both fixed at construction
 * and each with a getter.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: CheckNameIdCardBean
 * @Description: 姓名和身份证校验bean
 */
public class CheckNameIdCardBean {
	private boolean success;
	private String errMsg;

	public CheckNameIdCardBean(boolean success, String errMsg) {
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
