/*
 * Holds one bank account record of a user, with ids, account and bank details, an isbind marker
 * and an isInfoFull flag that is set separately. The full constructor fills every field except
 * isInfoFull, which starts false. The no-arg constructor leaves every field at its default for the
 * setters to fill.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: BankListBean
 * @Description: 银行卡bean
 */
public class BankListBean {
	private int id;
	private int user_id;
	private String bank_account;
	private String account_name;
	private String bank_name;
	private String bank_branch_name;
	private int isbind;
	/**
	 * Part of neither constructor; only setInfoFull changes it.
	 */
	private boolean isInfoFull;

	public BankListBean(int id, int user_id, String bank_account,
			String account_name, String bank_name, String bank_branch_name,
			int isbind) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.bank_account = bank_account;
		this.account_name = account_name;
		this.bank_name = bank_name;
		this.bank_branch_name = bank_branch_name;
		this.isbind = isbind;
	}

	public BankListBean() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getBank_account() {
		return bank_account;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public int getIsbind() {
		return isbind;
	}

	public boolean isInfoFull() {
		return isInfoFull;
	}

	public void setInfoFull(boolean isInfoFull) {
		this.isInfoFull = isInfoFull;
	}

}
