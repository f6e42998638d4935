/*
 * One page of investor records. pageNo and pageSize describe the page, totalCount the overall
 * count, and data the rows. Only totalCount and data have getters, so the page position cannot be
 * read through this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

import java.util.ArrayList;

/**
 * @ClassName: GetInvestmentListBySubjectBean
 * @Description: 投资人列表bean
 */
public class GetInvestmentListBySubjectBean {
	private int pageNo;
	private int pageSize;
	private int totalCount;
	private ArrayList<GetInvestmentListBySubject_DataBean> data;

	public GetInvestmentListBySubjectBean(int pageNo, int pageSize,
			int totalCount, ArrayList<GetInvestmentListBySubject_DataBean> data) {
		super();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
		this.data = data;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public ArrayList<GetInvestmentListBySubject_DataBean> getData() {
		return data;
	}

}
