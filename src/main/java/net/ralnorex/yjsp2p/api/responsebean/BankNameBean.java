/*
 * Bank lookup reply with code, name, card type, return code and message, and signature fields, all
 * set once by the constructor. Only the bank name is readable.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: BankNameBean
 * @Description: 银行卡所属银行bean
 */
public class BankNameBean {
	private String bank_code;
	private String bank_name;
	private int card_type;
	private int ret_code;
	private String ret_msg;
	private String sign;
	private String sign_type;

	public BankNameBean(String bank_code, String bank_name, int card_type,
			int ret_code, String ret_msg, String sign, String sign_type) {
		super();
		this.bank_code = bank_code;
		this.bank_name = bank_name;
		this.card_type = card_type;
		this.ret_code = ret_code;
		this.ret_msg = ret_msg;
		this.sign = sign;
		this.sign_type = sign_type;
	}

	public String getBank_name() {
		return bank_name;
	}

}
