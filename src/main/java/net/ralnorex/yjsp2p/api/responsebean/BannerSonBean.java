/*
 * Record for one banner image whose six fields are set once by the constructor; imgPath is the
 * only one with a getter, so the other five cannot be read through this class.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: BannerSonBean
 * @Description: 主页面 banner 图片bean
 */
public class BannerSonBean {
	private int id;
	private String url;
	private long imgId;
	private int orderNumber;
	private int type;
	private String imgPath;

	public BannerSonBean(int id, String url, long imgId, int orderNumber,
			int type, String imgPath) {
		super();
		this.id = id;
		this.url = url;
		this.imgId = imgId;
		this.orderNumber = orderNumber;
		this.type = type;
		this.imgPath = imgPath;
	}

	public String getImgPath() {
		return imgPath;
	}

}
