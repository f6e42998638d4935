/*
 * Holds account security details: email, phone, three flags, a security level and an auth rate,
 * all set by the constructor. Getters exist only for the three flags, and two of those flags can
 * be changed afterwards through setters.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: AccountSecurityBean
 * @Description: 账号安全bean
 */
public class AccountSecurityBean {
	private String email;
	private String phoneNo;
	private boolean emailAuthentication;
	private boolean realNameAuthentication;
	private boolean pwdDifferent;
	private String securityLevel;
	private double authRate;

	/**
	 * Sole constructor and the only place email, phone, security level and auth rate are assigned.
	 */
	public AccountSecurityBean(String email, String phoneNo,
			boolean emailAuthentication, boolean realNameAuthentication,
			boolean pwdDifferent, String securityLevel, double authRate) {
		super();
		this.email = email;
		this.phoneNo = phoneNo;
		this.emailAuthentication = emailAuthentication;
		this.realNameAuthentication = realNameAuthentication;
		this.pwdDifferent = pwdDifferent;
		this.securityLevel = securityLevel;
		this.authRate = authRate;
	}

	public boolean isEmailAuthentication() {
		return emailAuthentication;
	}

	public boolean isPwdDifferent() {
		return pwdDifferent;
	}

	public void setPwdDifferent(boolean pwdDifferent) {
		this.pwdDifferent = pwdDifferent;
	}

	public boolean isRealNameAuthentication() {
		return realNameAuthentication;
	}

	public void setRealNameAuthentication(boolean realNameAuthentication) {
		this.realNameAuthentication = realNameAuthentication;
	}

}
