/*
 * Profile of the logged-in user returned with a success flag: ids, account, names, contact
 * details, a role object, card number, permission, origin and creation time. The activities shown
 * read it through Global.userLevelSpreadInfoBean. BankManageActivity uses getId for the
 * recharge-record lookup, and FindBusinessPwd1Activity uses getPhoneNo as the number for
 * trade-password recovery.
 */
package net.ralnorex.yjsp2p.api.responsebean;

import org.json.JSONObject;

/**
 * @ClassName: UserLevelSpreadInfoBean
 * @Description: 用户级别和推广信息bean
 */
public class UserLevelSpreadInfoBean {
	private boolean success;
	private String errMsg;
	private long id;
	private long userFaceId;
	private String account;
	private String name;
	private String nickname;
	private String phoneNo;
	private String email;
	/**
	 * Kept as an org.json JSONObject rather than typed fields, and it has no getter here.
	 */
	private JSONObject role;
	private String pwd;
	private String cardNo;
	/**
	 * Stored as a long; this class does not interpret its value.
	 */
	private long permission;
	private int origin;
	/**
	 * Raw creation time; its text form is held separately in formatCreateTime, and only neither
	 * has a getter.
	 */
	private long createTime;
	private String formatCreateTime;

	public UserLevelSpreadInfoBean(boolean success, String errMsg, long id,
			long userFaceId, String account, String name, String nickname,
			String phoneNo, String email, JSONObject role, String pwd,
			String cardNo, long permission, int origin, long createTime,
			String formatCreateTime) {
		super();
		this.success = success;
		this.errMsg = errMsg;
		this.id = id;
		this.userFaceId = userFaceId;
		this.account = account;
		this.name = name;
		this.nickname = nickname;
		this.phoneNo = phoneNo;
		this.email = email;
		this.role = role;
		this.pwd = pwd;
		this.cardNo = cardNo;
		this.permission = permission;
		this.origin = origin;
		this.createTime = createTime;
		this.formatCreateTime = formatCreateTime;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public long getUserFaceId() {
		return userFaceId;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getEmail() {
		return email;
	}

	public String getCardNo() {
		return cardNo;
	}

	public long getId() {
		return id;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

}
