/*
 * One investor row in that page, with the amount held twice: as a long and as a preformatted
 * string. Only the investor account, the amount string and the time string have getters, so
 * display code reads those.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: GetInvestmentListBySubject_DataBean
 * @Description: 投资人记录bean
 */
public class GetInvestmentListBySubject_DataBean {
	private long id;
	private long investAmount;
	private String investorAccount;
	private String investorUserName;
	private String investorNickname;
	/**
	 * Stored separately from investAmount; nothing here derives one from the other, so the two are
	 * only as consistent as the values passed in.
	 */
	private String investAmountStr;
	private String investTime;

	public GetInvestmentListBySubject_DataBean(long id, long investAmount,
			String investorAccount, String investorUserName,
			String investorNickname, String investAmountStr, String investTime) {
		super();
		this.id = id;
		this.investAmount = investAmount;
		this.investorAccount = investorAccount;
		this.investorUserName = investorUserName;
		this.investorNickname = investorNickname;
		this.investAmountStr = investAmountStr;
		this.investTime = investTime;
	}

	public String getInvestorAccount() {
		return investorAccount;
	}

	public String getInvestAmountStr() {
		return investAmountStr;
	}

	public String getInvestTime() {
		return investTime;
	}

}
