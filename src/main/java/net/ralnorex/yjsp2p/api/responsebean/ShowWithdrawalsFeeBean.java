/*
 * Reports a withdrawal-fee lookup as a success flag, an error message and the fee amount. Nothing
 * here ties errMsg or the fee to the value of success.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: ShowWithdrawalsFeeBean
 * @Description: 取现手续费业务bean
 */
public class ShowWithdrawalsFeeBean {
	/**
	 * 是否成功
	 */
	private boolean success;
	
	/**
	 * 错误信息
	 */
	private String errMsg;
	
	/**
	 * 取现手续费
	 */
	private double withdrawalsFee;
	
	/**
	 * Stores the three values as given; the fee is a double, so an amount such as 0.1 is held in
	 * binary floating point, not as an exact decimal.
	 */
	public ShowWithdrawalsFeeBean(boolean success, String errMsg,
			double withdrawalsFee) {
		super();
		this.success = success;
		this.errMsg = errMsg;
		this.withdrawalsFee = withdrawalsFee;
	}

	/**
	 * Leaves success false, errMsg null and the fee 0.0, so an unfilled instance reads as a
	 * failure with no message.
	 */
	public ShowWithdrawalsFeeBean() {
		super();
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public double getWithdrawalsFee() {
		return withdrawalsFee;
	}

	public void setWithdrawalsFee(double withdrawalsFee) {
		this.withdrawalsFee = withdrawalsFee;
	}

	@Override
	public String toString() {
		return "ShowWithdrawalsFeeBean [success=" + success + ", errMsg="
				+ errMsg + ", withdrawalsFee=" + withdrawalsFee + "]";
	}

}
