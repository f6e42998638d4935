/*
 * Holds the withdrawable amount and available balance as doubles. The getter for the first is
 * spelled getallowWithdrawalsAmount with a lowercase a, so callers must use that exact name.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: GetInnerAccountFeeRateBean
 * @Description: 可提现金额和可用余额bean
 */
public class GetInnerAccountFeeRateBean {
	private double allowWithdrawalsAmount;
	private double availableAmount;

	public GetInnerAccountFeeRateBean(double allowWithdrawalsAmount,
			double availableAmount) {
		super();
		this.allowWithdrawalsAmount = allowWithdrawalsAmount;
		this.availableAmount = availableAmount;
	}

	public double getallowWithdrawalsAmount() {
		return allowWithdrawalsAmount;
	}

	public double getAvailableAmount() {
		return availableAmount;
	}

}
