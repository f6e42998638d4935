/*
 * Version information: update time, version code, version name, app name and download URL, all set
 * at construction and each returned by its own getter.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: GetAppVersionShowBean
 * @Description: 版本信息bean
 */
public class GetAppVersionShowBean {
	/**
	 * A raw long rather than a formatted string; this class does not convert it.
	 */
	private long updateTime;
	/**
	 * Integer form of the version, so it can be compared numerically, while versionName is plain
	 * text.
	 */
	private int versionCode;
	private String versionName;
	private String appName;
	private String downLoadUrl;

	public GetAppVersionShowBean(long updateTime, int versionCode,
			String versionName, String appName, String downLoadUrl) {
		super();
		this.updateTime = updateTime;
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.appName = appName;
		this.downLoadUrl = downLoadUrl;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getAppName() {
		return appName;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

}
