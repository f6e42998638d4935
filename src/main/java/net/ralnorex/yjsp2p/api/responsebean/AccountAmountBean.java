/*
 * Holds one account-amount response: the server's success flag and error text plus an
 * AccountAmount_DataBean with the figures. All fields are set once in the constructor, and only
 * success, data and errMsg have getters.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: AccountAmountBean
 * @Description: 账户金额bean
 */
public class AccountAmountBean {
	private boolean success;
	private String errMsg;
	private String otherMsg;
	private AccountAmount_DataBean data;
	private String spreadCode;

	public AccountAmountBean(boolean success, String errMsg, String otherMsg,
			AccountAmount_DataBean data, String spreadCode) {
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

	public AccountAmount_DataBean getData() {
		return data;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
