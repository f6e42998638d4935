package net.ralnorex.yjsp2p.api;

import android.os.Handler;

/**
 * Every call returns void and takes an android.os.Handler, so results can only reach the caller
 * through that handler. Keep the handler and its looper alive until the reply arrives. Amounts,
 * passwords, card numbers and codes are passed as String. This keeps text such as 0.10 or a card
 * number with leading zeros exactly as entered, with no numeric rounding or truncation.
 */
public interface Api {
	
	/**
	 * 登录
	 * @param phoneNo
	 * @param password
	 * @param handler
	 */
    void login(String phoneNo, String password, Handler handler);

    /**
     * 注册
     * @param phoneNo
     * @param password
     * @param code
     * @param nickname
     * @param spreadCode
     * @param handler
     */
    void register(String phoneNo, String password, String code, String nickname, String spreadCode, Handler handler);

    /**
     * 校验昵称
     * @param nickName
     * @param handler
     */
    void verifyNickName(String nickName, Handler handler);

    /**
     * Banner
     * @param handler
     */
    void getBanner(Handler handler);

    /**
     * 获取所有项目(list)
     * @param count
     * @param handler
     */
    void getSubjectList(int count, Handler handler);

    /**
     * 获取项目显示数据统计引擎
     * @param handler
     */
    void getShowDataEngine(Handler handler);

    /**
     * 手机验证码
     * @param phone
     * @param imageValidateCode
     * @param handler
     */
    void validateCode(String phone, String imageValidateCode, Handler handler);

    /**
     * 验证码是否可用
     * @param phone
     * @param handler
     */
    void checkPhoneNo(String phone, Handler handler);

    /**
     * 获取理财总收益
     * @param handler
     */
    void getUserLevelSpreadInfo(Handler handler);

    /**
     * 获取用户 充值的  信息
     * @param userId
     * @param handler
     */
    void getLastRechargeRecord(long userId, Handler handler);

    /**
     * 获取app版本显示信息
     * @param handler
     */
    void getAppVersionShow(Handler handler);

    /**
     * 保存app下载
     * @param name
     * @param idcard
     * @param handler
     */
    void saveapply(String name, String idcard, Handler handler);

    /**
     * 网站公告，媒体报道
     * @param handler
     */
    void getWhereToGo(Handler handler);

    /**
     * 账户安全性查询
     * @param handler
     */
    void getAccountSecurity(Handler handler);

    /**
     * 修改登录密码校验
     * @param oldLoginPwd
     * @param handler
     */
    void checkOldLoginPwd(String oldLoginPwd, Handler handler);

    /**
     * 修改登录密码
     * @param loginPwd
     * @param handler
     */
    void updateLoginPwd(String loginPwd, Handler handler);

    /**
     * 原业务管理密码校验
     * @param businessPwd
     * @param handler
     */
    void checkOldBusinessPwd(String businessPwd, Handler handler);

    /**
     * 修改业务管理密码
     * @param businessPwd
     * @param handler
     */
    void updateBusinessPwd(String businessPwd, Handler handler);

    /**
     * 校验邮箱是否存在
     * @param email
     * @param handler
     */
    void isExistEmail(String email, Handler handler);

    /**
     * 发送邮件验证消息
     * @param email
     * @param handler
     */
    void sendEmailMessage(String email, Handler handler);

    /**
     * 提现手续费率
     * @param handler
     */
    void getInnerAccountFeeRate(Handler handler);

    /**
     * 充值次数查看
     * @param handler
     */
    void getCheckRechargeNum(Handler handler);

    /**
     * Takes no user id, unlike getLastRechargeRecord. The only argument is the handler that
     * receives the result.
     */
    void getSpreadUserTotalAndBonus(Handler handler);

    /**
     * Takes no user id or amount. The only argument is the handler that receives the result.
     */
    void getAccountAmount(Handler handler);

    /**
     * 查询用户绑定的银行
     * @param handler
     */
    void getBindedBank(Handler handler);

    /**
     * 获取虚拟数据
     * @param handler
     */
    void queryVirtualById(Handler handler);

    /**
     * The real name comes first and the ID card number second. Both are strings, so an ID card
     * number keeps any letters and leading zeros.
     */
    void checkNameIdCard(String realname, String idcard, Handler handler);

    /**
     * Takes no data, like queryVirtualById. The only argument is the handler that receives the
     * result.
     */
    void updateVirtual(Handler handler);


    /**
     * The id is a long, the same type used for the subject id in getInvestmentListBySubject and
     * Invest.
     */
    void getQueryAdenexa(long id, Handler handler);

    /**
     * The card number is a String, so a long number or one with leading zeros keeps all its
     * digits.
     */
    void getBankName(String card_no, Handler handler);


    /**
     *  查询银行列表 用户所属
     * @param handler
     */
    void getBankList(Handler handler);

    /**
     * The amount is a String, as in showWithdrawalsFee, so decimal text reaches the implementation
     * unchanged. The password travels in the same call.
     */
    void withdrawals(String amount, String pwd, Handler handler);

    /**
     * 获取用户自动投标列表
     * @param pageIndex
     * @param pageSize
     * @param status
     * @param handler
     */
    void getInvestmentRecord(int pageIndex,int pageSize,int status,Handler handler);

    /**
     * 根据项目Id查询对应投资记录
     * @param id
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    void getInvestmentListBySubject(long id,int pageIndex,int pageSize,Handler handler);

    /**
     * 查询项目实时数
     * @param handler
     */
    void statInvestInfo(Handler handler);

    /**
     * 取现手续费查询
     * @param amount
     * @param handler
     */
    void showWithdrawalsFee(String amount,Handler handler);

    /**
     * 自动投标设置
     * @param investType
     * @param amount
     * @param annualRate
     * @param minTerm
     * @param maxTerm
     * @param repayMethod
     * @param startTime
     * @param endTime
     * @param isOpen
     * @param password
     * @param handler
     */
    void getInsertAutoInvestment(final String investType,final String amount,final String annualRate,final String minTerm,final String maxTerm,final String repayMethod,final String startTime,
                                 final String endTime,final String isOpen,final String password,	Handler handler);

    /**
     * 投资（投标）
     * @param investmount
     * @param transpwd
     * @param id
     * @param handler
     */
    void Invest(String investmount,String transpwd,long id,Handler handler);

    /**
     * 获取已经绑定的银行卡列表，用于在充值页面显示
     * @param handler
     */
    void getCheckBindBank(Handler handler);

    /**
     * 添加银行卡
     * @param bankAccount,bankName,bankBranchName,accountCity
     * @param handler
     */
    void addBankCard( final String bankAccount, final String bankName,final String bankBranchName,final String accountCity,Handler handler);

    /**
     *
     *  修改银行卡信息
     * @param bankId 用户银行ID
     * @param accountCity 开户城市
     * @param bankBranchName 开户支行
     * @param bankName 银行
     * @param handler
     */
    void updateBankCardInfo(final int bankId, final String accountCity, final String bankBranchName,final String bankName,Handler handler);

    /**
     *     删除银行卡
     *     @param bankcardSerial 用户银行ID
     *     @param handler
     */
    void deleteBankCard(final int bankcardSerial,Handler handler);

    /**
     * 绑定用户默认银行卡信息
     * @param id
     * @param user_id
     * @param isBind
     * @param handler
     */
    void bindBankCard(final int id, final int user_id, final int isBind,Handler handler);

    /**
     *  查找密码
     * @param mobile 手机号
     * @param code 验证码
     * @param handler
     */
    void findPwd(String mobile,String code,Handler handler);

    /**
     * 重置登录密码
     *
     * @param loginPwd
     * @param handler
     */
    void resetPwd(String loginPwd, Handler handler);
    
    /**
     * 重置业务管理密码
     *
     * @param dealPwd
     * @param handler
     */
    void resetDealPwd(String dealPwd, Handler handler);

}
