/*
 * One entry of that list with subject, description, binaryId and id. binaryId is the only field
 * with a getter.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: QueryAdenexa_DataBean
 * @Description: 相关附件bean
 */
public class QueryAdenexa_DataBean {
	private String subject;
	private String description;
	private long binaryId;
	private long id;

	public QueryAdenexa_DataBean(String subject, String description,
			long binaryId, long id) {
		super();
		this.subject = subject;
		this.description = description;
		this.binaryId = binaryId;
		this.id = id;
	}

	public long getBinaryId() {
		return binaryId;
	}

}
