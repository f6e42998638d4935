/*
 * Holds the outcome of an email-verification request as three independent boolean flags and a URL
 * string. It is filled through the four-argument constructor or the setters, and toString renders
 * it for logging.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: SendEmailMessageBean
 * @Description: 邮箱验证bean
 */
public class SendEmailMessageBean {
	/**
	 * 用户登录标记
	 */
	private boolean loginFlag;
	/**
	 * 用户邮箱身份验证标记
	 */
	private boolean authSign;
	/**
	 * 邮件发送标记
	 */
	private boolean sendTag;
	/**
	 * url地址
	 */
	private String url;

	/**
	 * Argument order is loginFlag, authSign, sendTag, url. The compiler cannot tell the three
	 * booleans apart, so a misordered call is not caught.
	 */
	public SendEmailMessageBean(boolean loginFlag, boolean authSign,
			boolean sendTag, String url) {
		super();
		this.loginFlag = loginFlag;
		this.authSign = authSign;
		this.sendTag = sendTag;
		this.url = url;
	}

	public SendEmailMessageBean() {
		super();
	}

	public boolean isLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(boolean loginFlag) {
		this.loginFlag = loginFlag;
	}

	public boolean isAuthSign() {
		return authSign;
	}

	public void setAuthSign(boolean authSign) {
		this.authSign = authSign;
	}

	public boolean isSendTag() {
		return sendTag;
	}

	public void setSendTag(boolean sendTag) {
		this.sendTag = sendTag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// String concatenation prints a null url as the text null rather than failing.
		return "SendEmailMessageBean [loginFlag=" + loginFlag + ", authSign="
				+ authSign + ", sendTag=" + sendTag + ", url=" + url + "]";
	}

}
