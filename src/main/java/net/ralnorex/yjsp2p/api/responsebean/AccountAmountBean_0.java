package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: AccountAmountBean_0
 * @Description: 账户金额bean
 */
public class AccountAmountBean_0 {
	private boolean success;
	private String errMsg;
	private String otherMsg;
	private AccountAmountBean_1 data;
	private String spreadCode;

	public AccountAmountBean_0(boolean success, String errMsg, String otherMsg,
			AccountAmountBean_1 data, String spreadCode) {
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

	public AccountAmountBean_1 getData() {
		return data;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
