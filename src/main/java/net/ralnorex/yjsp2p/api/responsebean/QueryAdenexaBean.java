/*
 * Response carrying a list of QueryAdenexa_DataBean entries plus messages and a success flag. Only
 * errMsg and data have getters, so success cannot be read through this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

import java.util.ArrayList;

/**
 * @ClassName: QueryAdenexaBean
 * @Description: 相关附件列表bean
 */
public class QueryAdenexaBean {
	private String otherMsg;
	private String errMsg;
	private boolean success;
	private ArrayList<QueryAdenexa_DataBean> data;

	public QueryAdenexaBean(String otherMsg, String errMsg, boolean success,
			ArrayList<QueryAdenexa_DataBean> data) {
		super();
		this.otherMsg = otherMsg;
		this.errMsg = errMsg;
		this.success = success;
		this.data = data;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public ArrayList<QueryAdenexa_DataBean> getData() {
		return data;
	}

}
