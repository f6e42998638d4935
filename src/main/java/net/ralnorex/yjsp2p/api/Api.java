package net.ralnorex.yjsp2p.api;

import android.os.Handler;

public interface Api {
	
	/**
	 * 登录
	 * @param username
	 * @param password
	 * @param handler
	 */
    void login(String username, String password, Handler handler);

    /**
     * 注册
     * @param username
     * @param password
     * @param password2
     * @param phone
     * @param inviteCode
     * @param handler
     */
    void register(String username, String password, String password2, String phone, String inviteCode, Handler handler);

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
     * @param index
     * @param handler
     */
    void getSubjectList(int index, Handler handler);

    /**
     * 获取项目显示数据统计引擎
     * @param handler
     */
    void getShowDataEngine(Handler handler);

    /**
     * 手机验证码
     * @param phone
     * @param code
     * @param handler
     */
    void validateCode(String phone, String code, Handler handler);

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
     * @param phone
     * @param email
     * @param handler
     */
    void saveapply(String phone, String email, Handler handler);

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

    void getSpreadUserTotalAndBonus(Handler handler);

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

    void checkNameIdCard(String userName, String idcardNo, Handler handler);

    void updateVirtual(Handler handler);


    void getQueryAdenexa(long recommendCode, Handler handler);

    void getBankName(String bankCode, Handler handler);


    /**
     *  查询银行列表 用户所属
     * @param handler
     */
    void getBankList(Handler handler);

    void withdrawals(String payPwd, String amount, Handler handler);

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
     * @param chooseSubject
     * @param continuous
     * @param expectedYield
     * @param subjectTermBegin
     * @param subjectTermEnd
     * @param beginDate
     * @param endDate
     * @param investMoney
     * @param insureName
     * @param payPasswd
     * @param handler
     */
    void getInsertAutoInvestment(final String chooseSubject,final String continuous,final String expectedYield,final String subjectTermBegin,final String subjectTermEnd,final String beginDate,final String endDate,
                                 final String investMoney,final String insureName,final String payPasswd,	Handler handler);

    /**
     * 投资（投标）
     * @param businessPassword
     * @param needPassword
     * @param subjectId
     * @param handler
     */
    void Invest(String businessPassword,String needPassword,long subjectId,Handler handler);

    /**
     * 获取已经绑定的银行卡列表，用于在充值页面显示
     * @param handler
     */
    void getCheckBindBank(Handler handler);

    /**
     * 添加银行卡
     * @param bankName,bankcode,bankcardNumber
     * @param handler
     */
    void addBankCard( final String bankName, final String bankCode,final String bankcardNumber,final String email,Handler handler);

    /**
     *
     *  修改银行卡信息
     * @param bankcardId 用户银行ID
     * @param bankcardNumber 用户银行账号
     * @param bankCode 银行Code（交易码共用）
     * @param payPassword 业务管理密码
     * @param handler
     */
    void updateBankCardInfo(final int bankcardId, final String bankcardNumber, final String bankCode,final String payPassword,Handler handler);

    /**
     *     删除银行卡
     *     @param bankcardSerial 用户银行ID
     *     @param handler
     */
    void deleteBankCard(final int bankcardSerial,Handler handler);

    /**
     * 绑定用户默认银行卡信息
     * @param bankcardId
     * @param bankId
     * @param status
     * @param handler
     */
    void bindBankCard(final int bankcardId, final int bankId, final int status,Handler handler);

    /**
     *  查找密码
     * @param bankCode 银行Code（交易码共用）
     * @param bankcardNumber 用户银行账号
     * @param handler
     */
    void findPwd(String bankCode,String bankcardNumber,Handler handler);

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
