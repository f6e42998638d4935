/*
 * Keeps login state and the fetched user level, promotion and account security beans in public
 * static fields that any code in the process can read or assign.
 */
package net.ralnorex.yjsp2p.model;

import net.ralnorex.yjsp2p.api.responsebean.AccountSecurityBean;
import net.ralnorex.yjsp2p.api.responsebean.UserLevelSpreadInfoBean;

public class Global {

    /** 用户是否已经登录成功 */
    public static boolean LOGIN_SUCC = false;
    /** 登录的账号 */
    public static String LOGIN_ACCOUNT = null ;
    /** 用户级别和推广信息 */
    public static UserLevelSpreadInfoBean userLevelSpreadInfoBean ;
    /** 账号安全 */
    public static AccountSecurityBean accountSecurityBean ;
}
