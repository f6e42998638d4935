/*
 * Holds the home-page banner as a list of BannerSonBean entries; the list passed to the
 * constructor is stored and returned as is.
 */
package net.ralnorex.yjsp2p.api.responsebean;

import java.util.ArrayList;

/**
 * @ClassName: BannerParentBean
 * @Description: 主页面 banner bean
 */
public class BannerParentBean {
	private ArrayList<BannerSonBean> bannerSonBeans;

	public BannerParentBean(ArrayList<BannerSonBean> bannerSonBeans) {
		super();
		this.bannerSonBeans = bannerSonBeans;
	}

	public ArrayList<BannerSonBean> getBannerSonBeans() {
		return bannerSonBeans;
	}

}
