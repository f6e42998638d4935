/*
 * Carries the bank-binding check result with withdrawal details such as fee rate, minimum fee and
 * allowed amount. All fourteen fields are set in one constructor call, but only flag is readable,
 * through isFlag.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: CheckBindBankBean
 * @Description: 检查是否绑定银行bean
 */
public class CheckBindBankBean {
	private boolean flag;
	private boolean sign;
	private boolean tag;
	private boolean loginFlag;
	private String innerAccount;
	private double withdrawalFeeRate;
	private double minWithdrawalFee;
	private double allowWithdrawalAmount;
	private String wiRecord;
	/**
	 * Typed as Object, so this class fixes no element type for the record list.
	 */
	private Object withdrawalsRecordList;
	private String name;
	private String bankAccount;
	private String description;
	/**
	 * Text form of allowWithdrawalAmount kept beside the number; no code here derives one from the
	 * other, so the two can disagree.
	 */
	private String formatAllowWithdrawalAmount;

	public CheckBindBankBean(boolean flag, boolean sign, boolean tag,
			boolean loginFlag, String innerAccount, double withdrawalFeeRate,
			double minWithdrawalFee, double allowWithdrawalAmount,
			String wiRecord, Object withdrawalsRecordList, String name,
			String bankAccount, String description,
			String formatAllowWithdrawalAmount) {
		super();
		this.flag = flag;
		this.sign = sign;
		this.tag = tag;
		this.loginFlag = loginFlag;
		this.innerAccount = innerAccount;
		this.withdrawalFeeRate = withdrawalFeeRate;
		this.minWithdrawalFee = minWithdrawalFee;
		this.allowWithdrawalAmount = allowWithdrawalAmount;
		this.wiRecord = wiRecord;
		this.withdrawalsRecordList = withdrawalsRecordList;
		this.name = name;
		this.bankAccount = bankAccount;
		this.description = description;
		this.formatAllowWithdrawalAmount = formatAllowWithdrawalAmount;
	}

	public boolean isFlag() {
		return flag;
	}

}
