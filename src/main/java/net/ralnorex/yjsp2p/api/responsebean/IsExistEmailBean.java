/*
 * Reuses SendEmailMessageBean's structure by passing all four constructor arguments straight to
 * the superclass and adds nothing of its own.
 */
package net.ralnorex.yjsp2p.api.responsebean;

/**
 * @ClassName: IsExistEmailBean
 * @Description: 邮箱是否已存在bean，与邮箱验证bean同一结构
 */
public class IsExistEmailBean extends SendEmailMessageBean {

	public IsExistEmailBean(boolean loginFlag, boolean authSign,
			boolean sendTag, String url) {
		super(loginFlag, authSign, sendTag, url);
	}

}
