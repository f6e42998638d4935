/*
 * Referral summary: the number of referred users, the total bonus and a bonus rate. The count and
 * the bonus have getters; investBonusRate is stored but cannot be read through this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: GetSpreadUserTotalAndBonusBean
 * @Description: 推广的用户总数和奖金bean
 */
public class GetSpreadUserTotalAndBonusBean {
	private long spreadUserTotal;
	private double allBonus;
	private double investBonusRate;

	public GetSpreadUserTotalAndBonusBean(long spreadUserTotal, double allBonus,
			double investBonusRate) {
		super();
		this.spreadUserTotal = spreadUserTotal;
		this.allBonus = allBonus;
		this.investBonusRate = investBonusRate;
	}

	public long getSpreadUserTotal() {
		return spreadUserTotal;
	}

	public double getAllBonus() {
		return allBonus;
	}

}
