/*
 * Login response holding two booleans, loginResult and result. result is the only flag with a
 * getter, alongside account and errMsg. loginResult, userName and url are stored but cannot be
 * read through this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: LoginBean
 * @Description: 登录结果bean
 */
public class LoginBean {
	private boolean loginResult;
	private String userName;
	private String account;
	private boolean result;
	private String url;
	private String errMsg;

	public LoginBean(boolean loginResult, String userName, String account,
			boolean result, String url, String errMsg) {
		super();
		this.loginResult = loginResult;
		this.userName = userName;
		this.account = account;
		this.result = result;
		this.url = url;
		this.errMsg = errMsg;
	}

	public boolean isResult() {
		return result;
	}

	public String getAccount() {
		return account;
	}

	public String getErrMsg() {
		return errMsg;
	}

}
