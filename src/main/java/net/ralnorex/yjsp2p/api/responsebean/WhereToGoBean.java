/*
 * Response whose payload is the data string, the only field with a getter. success, errMsg,
 * otherMsg and spreadCode are stored but cannot be read through this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: WhereToGoBean
 * @Description: 收获模拟币的渠道bean
 */
public class WhereToGoBean {
	private boolean success;
	private String errMsg;
	private String otherMsg;
	private String data;
	private String spreadCode;

	public WhereToGoBean(boolean success, String errMsg, String otherMsg,
			String data, String spreadCode) {
		super();
		this.success = success;
		this.errMsg = errMsg;
		this.otherMsg = otherMsg;
		this.data = data;
		this.spreadCode = spreadCode;
	}

	public String getData() {
		return data;
	}

}
