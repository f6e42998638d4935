/*
 * Routes the app's server requests through one object. Each public method stores the caller's
 * CallbackListener in the field for that request kind, then asks the Api to send the request with
 * the shared Handler. When a Message comes back, the Handler switches on its what code. A success
 * code passes the String in msg.obj and the stored listener to the matching DataDispose method. A
 * failure code calls onFailure on that listener with a network hint. A few methods check their
 * input first and report problems to the listener directly, without sending anything. Each kind
 * has one field, so repeating a request before its answer arrives sends any later answer to the
 * newer listener.
 */
package net.ralnorex.yjsp2p.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.api.Api;
import net.ralnorex.yjsp2p.api.ApiImpl;
import net.ralnorex.yjsp2p.model.MsgCode;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 核心类，耦合了网络请求层和json提取层
 */
@SuppressLint("HandlerLeak")
public class Core {
	/**
	 * Performs the actual requests. Every call here passes handler, so results come back as
	 * Messages posted to it rather than as return values.
	 */
	private Api api = new ApiImpl();
	/**
	 * One listener slot per request kind. The matching public method writes it just before the
	 * request goes out, and handleMessage reads it when the answer arrives. A slot holds only the
	 * most recent listener and stays null until its method has run, so each request method must be
	 * called before an answer of its kind can be handled.
	 */
	private CallbackListener loginCallback, registerCallback, verifyNickNameCallback, validateCodeCallback, checkPhoneNoCallback,
	bannerCallback, statInvestInfoCallback,accountAmountCallback, accountSecurityCallback, findPwdCallback, resetPwdCallback,
	userLevelSpreadInfoCallback,whereToGoCallback,queryVirtualByIdCallback,updateVirtualCallback,updateLoginPwdCallback,
	updateBusinessPwdCallback,checkOldLoginPwdCallback,checkOldBusinessPwdCallback,isExistEmailCallback,sendEmailMessageCallback,
	spreadUserTotalAndBonusCallback,checkBindBankCallback,bankListCallback,deleteBankCardCallback,bindBankCardCallback,
	addBankCardCallback,checkNameIdCardCallback,saveApplyCallback,bindedBankCallback,updateBankCardInfoCallback,showWithdrawalsFeeCallback,
	withdrawalsCallback,subjectListCallback,investCallback,lastRechargeRecordCallback,bankNameCallback,
	investingRecordCallback,returningRecordCallback,settledRecordCallback,innerAccountFeeRateCallback,appVersionShowCallback,
	resetDealPwdCallback,checkRechargeNumCallback,insertAutoInvestmentCallback,showDataCallback,investmentListBySubjectCallback,
	queryAdenexaCallback;

	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs Core. Every handleMessage call, and so every listener callback made from it, runs
	 * on that thread. Constructing Core on a thread without a Looper makes this constructor throw.
	 */
	private Handler handler = new Handler() {
		// Dispatches only on msg.what, and a code matched by no case is silently ignored. Cases
		// come in success/failure pairs. Adding a request therefore needs both cases here, plus a
		// listener field and a public method that fills that field before calling the Api.
		public void handleMessage(android.os.Message msg) {
			// Shared by every success branch. Success messages must carry the raw response text in
			// msg.obj, because each branch casts obj to String before parsing.
			String result;
			// 每个请求：成功为 10 的倍数，网络失败为其 +1
			switch (msg.what) {
			// The response text and loginCallback go to DataDispose unchanged. Parsing the body,
			// and choosing which listener method to call, happen there and not in this class.
			case MsgCode.LOGIN_SUCC:
				result = (String) msg.obj;
				DataDispose.doLoginData(result, loginCallback);
				break;
			// Nothing in the failure Message is read. The listener always gets the same fixed text
			// asking the user to check the network, whatever actually went wrong.
			case MsgCode.LOGIN_FAIL:
				loginCallback.onFailure("请检查网络...");
				break;
			case MsgCode.REGISTER_SUCC:
				result = (String) msg.obj;
				DataDispose.doRegisterData(result, registerCallback);
				break;
			case MsgCode.REGISTER_FAIL:
				registerCallback.onFailure("请检查网络...");
				break;
			case MsgCode.VERIFYNICKNAME_SUCC:
				result = (String) msg.obj;
				DataDispose.doVerifyNickNameData(result, verifyNickNameCallback);
				break;
			case MsgCode.VERIFYNICKNAME_FAIL:
				verifyNickNameCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETVALIDATECODE_SUCC:
				result = (String) msg.obj;
				DataDispose.doValidateCodeData(result, validateCodeCallback);
				break;
			case MsgCode.GETVALIDATECODE_FAIL:
				validateCodeCallback.onFailure("请检查网络...");
				break;
			case MsgCode.FINDPWD_SUCC:
				result = (String) msg.obj;
				DataDispose.doFindPwdData(result, findPwdCallback);
				break;
			case MsgCode.FINDPWD_FAIL:
				findPwdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.CHECKPHONENO_SUCC:
				result = (String) msg.obj;
				DataDispose.doCheckPhoneData(result, checkPhoneNoCallback);
				break;
			case MsgCode.CHECKPHONENO_FAIL:
				checkPhoneNoCallback.onFailure("请检查网络...");
				break;
			case MsgCode.BANNER_SUCC:
				result = (String) msg.obj;
				DataDispose.doCheckBannerData(result, bannerCallback);
				break;
			case MsgCode.BANNER_FAIL:
				bannerCallback.onFailure("请检查网络...");
				break;
			case MsgCode.STATINVESTINFO_SUCC:
				result = (String) msg.obj;
				DataDispose.doStateInvestInfoData(result, statInvestInfoCallback);
				break;
			case MsgCode.STATINVESTINFO_FAIL:
				statInvestInfoCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETUSERLEVELSPREADINFO_SUCC:
				result = (String) msg.obj;
				// The only branch that also hands Core.this to DataDispose, so that parser
				// receives this instance along with the response and the listener.
				DataDispose.doGetUserLevelSpreadInfoData(Core.this, result, userLevelSpreadInfoCallback);
				break;
			case MsgCode.GETUSERLEVELSPREADINFO_FAIL:
				userLevelSpreadInfoCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETACCOUNTAMOUNT_SUCC:
				result = (String) msg.obj;
				DataDispose.doAccountAmountData(result, accountAmountCallback);
				break;
			case MsgCode.GETACCOUNTAMOUNT_FAIL:
				accountAmountCallback.onFailure("请检查网络...");
				break;
			case MsgCode.ACCOUNTSECURITY_SUCC:
				result = (String) msg.obj;
				DataDispose.doAccountSecurityData(result, accountSecurityCallback);
				break;
			case MsgCode.ACCOUNTSECURITY_FAIL:
				accountSecurityCallback.onFailure("请检查网络...");
				break;
			case MsgCode.RESETPWD_SUCC:
				result = (String) msg.obj;
				DataDispose.doResetPwdData(result, resetPwdCallback);
				break;
			case MsgCode.RESETPWD_FAIL:
				resetPwdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.QUERYVIRTUALBYID_SUCC:
				result = (String) msg.obj;
				DataDispose.doQueryVirtualByIdData(result, queryVirtualByIdCallback);
				break;
			case MsgCode.QUERYVIRTUALBYID_FAIL:
				queryVirtualByIdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.WHERETOGO_SUCC:
				result = (String) msg.obj;
				DataDispose.doWhereToGoData(result, whereToGoCallback);
				break;
			case MsgCode.WHERETOGO_FAIL:
				whereToGoCallback.onFailure("请检查网络...");
				break;
			case MsgCode.UPDATEVIRTUAL_SUCC:
				result = (String) msg.obj;
				DataDispose.doUpdateVirtualData(result, updateVirtualCallback);
				break;
			case MsgCode.UPDATEVIRTUAL_FAIL:
				updateVirtualCallback.onFailure("请检查网络...");
				break;
			case MsgCode.UPDATELOGINPWD_SUCC:
				result = (String) msg.obj;
				DataDispose.doUpdateLoginPwdData(result, updateLoginPwdCallback);
				break;
			case MsgCode.UPDATELOGINPWD_FAIL:
				updateLoginPwdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.CHECKOLDLOGINPWD_SUCC:
				result = (String) msg.obj;
				DataDispose.doCheckOldLoginPwdData(result, checkOldLoginPwdCallback);
				break;
			case MsgCode.CHECKOLDLOGINPWD_FAIL:
				checkOldLoginPwdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.CHECKOLDBUSINESSPWD_SUCC:
				result = (String) msg.obj;
				DataDispose.doCheckOldBusinessPwdData(result, checkOldBusinessPwdCallback);
				break;
			case MsgCode.CHECKOLDBUSINESSPWD_FAIL:
				checkOldBusinessPwdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.UPDATEBUSINESSPWD_SUCC:
				result = (String) msg.obj;
				DataDispose.doUpdateBusinessPwdData(result, updateBusinessPwdCallback);
				break;
			case MsgCode.UPDATEBUSINESSPWD_FAIL:
				updateBusinessPwdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.ISEXISTEMAIL_SUCC:
				result = (String) msg.obj;
				DataDispose.doIsExistEmailData(result, isExistEmailCallback);
				break;
			case MsgCode.ISEXISTEMAIL_FAIL:
				isExistEmailCallback.onFailure("请检查网络...");
				break;
			case MsgCode.SENDEMAILMESSAGE_SUCC:
				result = (String) msg.obj;
				DataDispose.doSendEmailMessageData(result, sendEmailMessageCallback);
				break;
			case MsgCode.SENDEMAILMESSAGE_FAIL:
				sendEmailMessageCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETSPREADUSERTOTALANDBONUS_SUCC:
				result = (String) msg.obj;
				DataDispose.doGetSpreadUserTotalAndBonusData(result, spreadUserTotalAndBonusCallback);
				break;
			case MsgCode.GETSPREADUSERTOTALANDBONUS_FAIL:
				spreadUserTotalAndBonusCallback.onFailure("请检查网络...");
				break;
			case MsgCode.CHECKBINDBANK_SUCC:
				result = (String) msg.obj;
				DataDispose.doCheckBindBankData(result, checkBindBankCallback);
				break;
			case MsgCode.CHECKBINDBANK_FAIL:
				checkBindBankCallback.onFailure("请检查网络...");
				break;
			case MsgCode.BANKLIST_SUCC:
				result = (String) msg.obj;
				DataDispose.doBankListData(result, bankListCallback);
				break;
			case MsgCode.BANKLIST_FAIL:
				bankListCallback.onFailure("请检查网络...");
				break;
			case MsgCode.DELETEBANKCARD_SUCC:
				result = (String) msg.obj;
				DataDispose.doDeleteBankCardResult(result, deleteBankCardCallback);
				break;
			case MsgCode.DELETEBANKCARD_FAIL:
				deleteBankCardCallback.onFailure("请检查网络...");
				break;
			case MsgCode.BINDBANKCARD_SUCC:
				result = (String) msg.obj;
				DataDispose.doBindBankCardResult(result, bindBankCardCallback);
				break;
			case MsgCode.BINDBANKCARD_FAIL:
				bindBankCardCallback.onFailure("请检查网络...");
				break;
			case MsgCode.ADDBANKCARD_SUCC:
				result = (String) msg.obj;
				DataDispose.doAddBankCardResult(result, addBankCardCallback);
				break;
			case MsgCode.ADDBANKCARD_FAIL:
				addBankCardCallback.onFailure("请检查网络...");
				break;
			// Real-name check answers land here only when checkNameIdCard passed
			// ParameterVerification and stored checkNameIdCardCallback.
			case MsgCode.CHECKNAMEIdCARD_SUCC:
				result = (String) msg.obj;
				DataDispose.doCheckNameIdCardResult(result, checkNameIdCardCallback);
				break;
			case MsgCode.CHECKNAMEIdCARD_FAIL:
				checkNameIdCardCallback.onFailure("请检查网络...");
				break;
			case MsgCode.SAVEAPPLY_SUCC:
				result = (String) msg.obj;
				DataDispose.doSaveapplyResult(result, saveApplyCallback);
				break;
			case MsgCode.SAVEAPPLY_FAIL:
				saveApplyCallback.onFailure("请检查网络...");
				break;
			case MsgCode.BINDEDBANK_SUCC:
				result = (String) msg.obj;
				DataDispose.doBindedBankResult(result, bindedBankCallback);
				break;
			case MsgCode.BINDEDBANK_FAIL:
				bindedBankCallback.onFailure("请检查网络...");
				break;
			case MsgCode.UPDATEBANKCARDINFO_SUCC:
				result = (String) msg.obj;
				DataDispose.doUpdateBankCardInfoResult(result, updateBankCardInfoCallback);
				break;
			case MsgCode.UPDATEBANKCARDINFO_FAIL:
				updateBankCardInfoCallback.onFailure("请检查网络...");
				break;
			case MsgCode.SHOWWITHDRAWALSFEE_SUCC:
				result = (String) msg.obj;
				DataDispose.doshowWithdrawalsFeeResult(result, showWithdrawalsFeeCallback);
				break;
			case MsgCode.SHOWWITHDRAWALSFEE_FAIL:
				showWithdrawalsFeeCallback.onFailure("请检查网络...");
				break;
			case MsgCode.WITHDRAWAL_SUCC:
				result = (String) msg.obj;
				DataDispose.doWithdrawalsResult(result, withdrawalsCallback);
				break;
			case MsgCode.WITHDRAWAL_FAIL:
				withdrawalsCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETSUBJECTLIST_SUCC:
				result=(String)msg.obj;
				DataDispose.doSubjectListResult(result,subjectListCallback);
				break;
			case MsgCode.GETSUBJECTLIST_FAIL:
				subjectListCallback.onFailure("请检查网络...");
				break;
			case MsgCode.INVEST_SUCC:
				result=(String)msg.obj;
				DataDispose.doInvestResult(result,investCallback);
				break;
			case MsgCode.INVEST_FAIL:
				investCallback.onFailure("请检查网络...");
				break;
			case MsgCode.QUERYLASTRECHARGERECORD_SUCC:
				result=(String)msg.obj;
				DataDispose.doLastRechargeRecodeResult(result, lastRechargeRecordCallback);
				break;
			case MsgCode.QUERYLASTRECHARGERECORD_FAIL:
				lastRechargeRecordCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETBANKNAME_SUCC:
				result=(String)msg.obj;
				DataDispose.doGetBankNameResult(result, bankNameCallback);
				break;
			case MsgCode.GETBANKNAME_FAIL:
				bankNameCallback.onFailure("请检查网络...");
				break;
			case MsgCode.INVESTINGMONEY_SUCC:
				result=(String)msg.obj;
				// In-progress, returning and settled records all use doInvestmentRecordData. Each
				// has its own codes and listener field, so the three lists can load at the same
				// time without one answer reaching another list's listener.
				DataDispose.doInvestmentRecordData(result, investingRecordCallback);
				break;
			case MsgCode.INVESTINGMONEY_FAIL:
				investingRecordCallback.onFailure("请检查网络...");
				break;
			case MsgCode.RETURNINGMONEY_SUCC:
				result=(String)msg.obj;
				// Same parser as the in-progress list, but it reads returningRecordCallback, which
				// getInvestmentRecord fills only for status 3.
				DataDispose.doInvestmentRecordData(result, returningRecordCallback);
				break;
			case MsgCode.RETURNINGMONEY_FAIL:
				returningRecordCallback.onFailure("请检查网络...");
				break;
			case MsgCode.SETTLEMONEY_SUCC:
				result=(String)msg.obj;
				// Reads settledRecordCallback, which getInvestmentRecord fills only for status 5.
				DataDispose.doInvestmentRecordData(result, settledRecordCallback);
				break;
			case MsgCode.SETTLEMONEY_FAIL:
				settledRecordCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETINNERACCOUNTFEERATE_SUCC:
				result=(String)msg.obj;
				DataDispose.doGetInnerAccountFeeRateData(result, innerAccountFeeRateCallback);
				break;
			case MsgCode.GETINNERACCOUNTFEERATE_FAIL:
				innerAccountFeeRateCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETAPPVERSIONSHOW_SUCC:
				result=(String)msg.obj;
				DataDispose.doGetAppVersionShowData(result, appVersionShowCallback);
				break;
			case MsgCode.GETAPPVERSIONSHOW_FAIL:
				appVersionShowCallback.onFailure("请检查网络...");
				break;
			case MsgCode.RESETDEALPWD_SUCC:
				result=(String)msg.obj;
				DataDispose.doResetDealPwdData(result, resetDealPwdCallback);
				break;
			case MsgCode.RESETDEALPWD_FAIL:
				resetDealPwdCallback.onFailure("请检查网络...");
				break;
			case MsgCode.CHECKRECHARGENUM_SUCC:
				result=(String)msg.obj;
				DataDispose.doCheckRechargeNumData(result, checkRechargeNumCallback);
				break;
			case MsgCode.CHECKRECHARGENUM_FAIL:
				checkRechargeNumCallback.onFailure("请检查网络...");
				break;
			case MsgCode.INSERTAUTOINVESTMENT_SUCC:
				result=(String)msg.obj;
				DataDispose.doInsertAutoInvestmentData(result, insertAutoInvestmentCallback);
				break;
			case MsgCode.INSERTAUTOINVESTMENT_FAIL:
				insertAutoInvestmentCallback.onFailure("请检查网络...");
				break;
			case MsgCode.SHOWDATA_SUCC:
				result=(String)msg.obj;
				DataDispose.doShowData(result, showDataCallback);
				break;
			case MsgCode.SHOWDATA_FAIL:
				showDataCallback.onFailure("请检查网络...");
				break;
			case MsgCode.GETINVESTMENTLISTBYSUBJECT_SUCC:
				result=(String)msg.obj;
				DataDispose.doInvestmentListBySubjectData(result, investmentListBySubjectCallback);
				break;
			case MsgCode.GETINVESTMENTLISTBYSUBJECT_FAIL:
				investmentListBySubjectCallback.onFailure("请检查网络...");
				break;
			case MsgCode.QUERYADENEXA_SUCC:
				result=(String)msg.obj;
				DataDispose.doQueryAdenexaData(result, queryAdenexaCallback);
				break;
			case MsgCode.QUERYADENEXA_FAIL:
				queryAdenexaCallback.onFailure("请检查网络...");
				break;
			}

		};
	};

	/**
	 * 获取登录结果方法
	 * @param loginName 登录手机号
	 * @param password 登录密码
	 * @param callbackListener
	 */
	public void getLoginResult(String loginName, String password,CallbackListener callbackListener) {
		// The listener is stored before the request is sent, so the field is set by the time
		// handler reads it. A second login started before the first answer replaces it.
		loginCallback = callbackListener;
		api.login(loginName, password, handler);
	}

	/**
	 * 注册方法
	 * @param phoneNo 注册手机号码
	 * @param password 密码
	 * @param code 注册验证码
	 * @param nickname 昵称
	 * @param spreadCode 推广码
	 * @param callbackListener
	 */
	public void getRegisterResult(String phoneNo, String password, String code,
			String nickname, String spreadCode,
			CallbackListener callbackListener) {
		registerCallback = callbackListener;
		// All five registration values are forwarded unchanged. No ParameterVerification check
		// runs here, unlike addBankCard and checkNameIdCard.
		api.register(phoneNo, password, code, nickname, spreadCode, handler);
	}

	/**
	 * 验证昵称唯一方法
	 * @param nickname
	 * @param callbackListener
	 */
	public void getVerifyNickNameResult(String nickname,
			CallbackListener callbackListener) {
		verifyNickNameCallback = callbackListener;
		// The nickname goes out as given. The uniqueness result comes back under the
		// VERIFYNICKNAME codes.
		api.verifyNickName(nickname, handler);
	}

	/**
	 * 获取短信验证码
	 * @param phoneNo
	 * @param imageValidateCode
	 * @param callbackListener
	 */
	public void getValidateCodeResult(String phoneNo,
			String imageValidateCode, CallbackListener callbackListener) {
		validateCodeCallback = callbackListener;
		// Sends the phone number together with the image code the user typed. The result comes
		// back under the GETVALIDATECODE codes.
		api.validateCode(phoneNo, imageValidateCode, handler);
	}

	/**
	 * 检查登录帐号是否存在
	 * @param phoneNo 登录账号
	 * @param callbackListener
	 */
	public void getCheckPhoneNoResult(String phoneNo,
			CallbackListener callbackListener) {
		checkPhoneNoCallback = callbackListener;
		api.checkPhoneNo(phoneNo, handler);
	}

	/**
	 * 获取主页面 banner
	 * @param callbackListener
	 */
	public void getBannerResult(CallbackListener callbackListener) {
		bannerCallback = callbackListener;
		// Needs only the listener. The answer is read from bannerCallback under the BANNER codes.
		api.getBanner(handler);
	}

	/**
	 * 获取主页面投资信息
	 * @param callbackListener
	 */
	public void getStatInvestInfoResult(CallbackListener callbackListener) {
		statInvestInfoCallback = callbackListener;
		api.statInvestInfo(handler);
	}

	/**
	 * 获取账户金额
	 * @param callbackListener
	 */
	public void getAccountAmountResult(CallbackListener callbackListener) {
		accountAmountCallback = callbackListener;
		// Like the other no-argument requests, it passes nothing but handler to the Api.
		api.getAccountAmount(handler);
	}
	/**
	 * 获取个人资料
	 * @param callbackListener
	 */
	public void getAccountSecurityResult(CallbackListener callbackListener) {
		accountSecurityCallback = callbackListener;
		api.getAccountSecurity(handler);
	}
	/**
	 * 找回登录密码
	 * @param mobile 手机号
	 * @param code 验证码
	 * @param callbackListener
	 */
	public void getFindPwdResult(String mobile,String code,CallbackListener callbackListener) {
		findPwdCallback = callbackListener;
		// Sends the mobile number and the code. The result is read from findPwdCallback.
		api.findPwd(mobile,code, handler);
	}

	/**
	 * 重置登录密码
	 * @param password 新密码
	 * @param callbackListener
	 */
	public void getResetPwdResult(String password,CallbackListener callbackListener) {
		resetPwdCallback = callbackListener;
		// Only the new password is passed to the Api.
		api.resetPwd(password, handler);
	}
	/**
	 * 获取用户推广信息
	 * @param callbackListener
	 */
	public void getUserLevelSpreadInfoResult(CallbackListener callbackListener) {
		userLevelSpreadInfoCallback = callbackListener;
		api.getUserLevelSpreadInfo(handler);
	}
	/**
	 * 获取收获模拟币的渠道
	 * @param callbackListener
	 */
	public void getWhereToGoResult(CallbackListener callbackListener) {
		whereToGoCallback = callbackListener;
		api.getWhereToGo(handler);
	}
	/**
	 * 获取模拟币余额
	 * @param callbackListener
	 */
	public void getQueryVirtualByIdResult(CallbackListener callbackListener) {
		queryVirtualByIdCallback = callbackListener;
		// The answer is routed under the QUERYVIRTUALBYID codes to queryVirtualByIdCallback.
		api.queryVirtualById(handler);
	}
	/**
	 * 更新模拟币
	 * @param callbackListener
	 */
	public void getUpdateVirtualResult(CallbackListener callbackListener) {
		updateVirtualCallback = callbackListener;
		api.updateVirtual(handler);
	}
	/**
	 * 修改登录密码
	 * @param newPwd
	 * @param callbackListener
	 */
	public void getUpdateLoginPwdResult(String newPwd,CallbackListener callbackListener) {
		updateLoginPwdCallback = callbackListener;
		api.updateLoginPwd(newPwd, handler);
	}
	/**
	 * 修改交易密码
	 * @param newBusPwd
	 * @param callbackListener
	 */
	public void getUpdateBusinessPwdResult(String newBusPwd,CallbackListener callbackListener) {
		updateBusinessPwdCallback = callbackListener;
		api.updateBusinessPwd(newBusPwd, handler);
	}
	/**
	 * 检查原登录密码
	 * @param oldLogPwd
	 * @param callbackListener
	 */
	public void getCheckOldLoginPwdResult(String oldLogPwd,CallbackListener callbackListener) {
		checkOldLoginPwdCallback = callbackListener;
		// The old password is sent as given. Its answer has its own slot, so it can run alongside
		// updateLoginPwd without either listener being overwritten.
		api.checkOldLoginPwd(oldLogPwd, handler);
	}
	/**
	 * 检查原交易密码
	 * @param oldBusPwd
	 * @param callbackListener
	 */
	public void getCheckOldBusinessPwdResult(String oldBusPwd,CallbackListener callbackListener) {
		checkOldBusinessPwdCallback = callbackListener;
		// Kept separate from the login-password check, with its own slot and codes.
		api.checkOldBusinessPwd(oldBusPwd, handler);
	}
	/**
	 * 是否已存在邮箱
	 * @param email
	 * @param callbackListener
	 */
	public void getIsExistEmailResult(String email,CallbackListener callbackListener) {
		isExistEmailCallback = callbackListener;
		api.isExistEmail(email, handler);
	}
	/**
	 * 发送邮箱验证邮件
	 * @param email
	 * @param callbackListener
	 */
	public void getSendEmailMessageResult(String email,CallbackListener callbackListener) {
		sendEmailMessageCallback = callbackListener;
		api.sendEmailMessage(email, handler);
	}
	/**
	 * 获取我推广的用户总数和我的奖金
	 * @param callbackListener
	 */
	public void getSpreadUserTotalAndBonusResult(CallbackListener callbackListener) {
		spreadUserTotalAndBonusCallback = callbackListener;
		api.getSpreadUserTotalAndBonus(handler);
	}
	/**
	 * 检查是否绑定银行
	 * @param callbackListener
	 */
	public void getCheckBindBankResult(CallbackListener callbackListener) {
		checkBindBankCallback = callbackListener;
		// The public name differs from the Api method it calls. Its answer arrives under the
		// CHECKBINDBANK codes.
		api.getCheckBindBank(handler);
	}
	/**
	 * 获取银行列表
	 * @param callbackListener
	 */
	public void getBankListResult(CallbackListener callbackListener) {
		bankListCallback = callbackListener;
		api.getBankList(handler);
	}
	/**
	 * 删除银行卡
	 * @param id
	 * @param callbackListener
	 */
	public void deleteBankCard(int id,CallbackListener callbackListener) {
		deleteBankCardCallback = callbackListener;
		// The card id is an int and is passed straight through. The result goes to
		// deleteBankCardCallback.
		api.deleteBankCard(id, handler);
	}
	/**
	 * 绑定银行卡
	 * @param id
	 * @param user_id
	 * @param isBind
	 * @param callbackListener
	 */
	public void bindBankCard(int id,int user_id,int isBind,CallbackListener callbackListener) {
		bindBankCardCallback = callbackListener;
		// id, user_id and isBind are all ints, forwarded in the same order.
		api.bindBankCard(id, user_id, isBind, handler);
	}
	/**
	 * 添加银行卡
	 * @param bankAccount 银行卡卡号
	 * @param bankName 银行名称
	 * @param bankBranchName 开户支行
	 * @param accountCity 开户城市
	 * @param callbackListener
	 */
	public void addBankCard(String bankAccount,String bankName ,String bankBranchName,String accountCity ,CallbackListener callbackListener) {
		//检查参数
		String verifyInfo = ParameterVerification.verifyAddBankCard(bankAccount, bankName, bankBranchName, accountCity);
		// A non-null result from verifyAddBankCard is the error text. The listener hears it at
		// once, in this same call, no request is sent, and addBankCardCallback keeps its previous
		// value.
		if (verifyInfo != null) {
			callbackListener.onFailure(verifyInfo);
		}else {
			// The listener is stored only after validation passes, so rejected input never
			// replaces the listener of a request still in flight.
			addBankCardCallback = callbackListener;
			api.addBankCard(bankAccount,bankName ,bankBranchName ,accountCity ,handler);
		}
		
	}
	/**
	 * 检查姓名和身份证一致性
	 * @param realname
	 * @param idcard
	 * @param callbackListener
	 */
	public void checkNameIdCard(String realname,String idcard,CallbackListener callbackListener) {
		// Same contract as verifyAddBankCard, with the branches in the opposite order: null sends
		// the request, and any other value goes straight to onFailure.
		String verifyInfo = ParameterVerification.verifyCertification(realname, idcard);
		if (verifyInfo == null) {
			checkNameIdCardCallback = callbackListener;
			api.checkNameIdCard(realname, idcard, handler);
		}else {
			callbackListener.onFailure(verifyInfo);
		}
		
	}
	/**
	 * 提交姓名和身份证
	 * @param name
	 * @param idcard
	 * @param callbackListener
	 */
	public void saveapply(String name,String idcard,CallbackListener callbackListener) {
		// Unlike checkNameIdCard, no ParameterVerification call runs before this request.
		saveApplyCallback = callbackListener;
		api.saveapply(name, idcard, handler);
	}
	/**
	 * 获取已绑定的银行卡
	 * @param callbackListener
	 */
	public void getBindedBank(CallbackListener callbackListener) {
		bindedBankCallback = callbackListener;
		// Fetches the bound cards. The answer is read from bindedBankCallback under the BINDEDBANK
		// codes.
		api.getBindedBank(handler);
	}
	/**
	 * 更改银行卡资料
	 * @param bankId 银行Id
	 * @param accountCity 开户城市
	 * @param bankBranchName 开户支行
	 * @param bankName 银行
	 * @param callbackListener
	 */
	public void updateBankCardInfo(int bankId,String accountCity,String bankBranchName,String bankName,CallbackListener callbackListener) {
		//判断不合法字符
		if (bankBranchName != null && !"".equals(bankBranchName)) {
			// After the non-empty check, the branch name is accepted only if compileExChar returns
			// true and isCharChinese then also returns true. A false from either call gives the
			// same prompt to enter Chinese characters. For example, an empty branch name never
			// reaches these calls and gets the prompt to enter a branch instead.
			if (Util.compileExChar(bankBranchName)) {
				if (!Util.isCharChinese(bankBranchName)) {
					callbackListener.onFailure("开户支行名称请输入汉字");
					return;
				}
			}else {
				callbackListener.onFailure("开户支行名称请输入汉字");
				return;
			}
		}else {
			// Each rejection returns at once, so none of the checks below run and no request goes
			// out.
			callbackListener.onFailure("请输入开户支行");
			return;
		}
		// City is checked before bank name, so if both are missing the listener hears only the
		// city prompt. bankId is never checked.
		if (accountCity != null && !"".equals(accountCity)) {
			if (bankName != null && !"".equals(bankName)) {
				// Stored only after all three text fields pass, which keeps an earlier in-flight
				// listener intact when input is rejected.
				updateBankCardInfoCallback = callbackListener;
				api.updateBankCardInfo(bankId,accountCity,bankBranchName,bankName,handler);
			}else {
				callbackListener.onFailure("请选择银行");
			}
		}else {
			callbackListener.onFailure("请选择开户城市");
		}
		
	}
	/**
	 * 提现费用
	 * @param amount 提现金额
	 * @param callbackListener
	 */
	public void showWithdrawalsFee(String amount,CallbackListener callbackListener) {
		showWithdrawalsFeeCallback = callbackListener;
		// The amount stays a String and is not format-checked here.
		api.showWithdrawalsFee(amount, handler);
	}
	/**
	 * 提现
	 * @param amount 提现金额
	 * @param pwd 交易密码
	 * @param callbackListener
	 */
	public void withdrawals(String amount,String pwd,CallbackListener callbackListener) {
		withdrawalsCallback = callbackListener;
		// Amount and trading password are forwarded as strings, and the answer uses the WITHDRAWAL
		// codes.
		api.withdrawals(amount, pwd, handler);
	}
	/**
	 * 标列表
	 * @param count 显示数目
	 * @param callbackListener
	 */
	public void getSubjectList(int count,CallbackListener callbackListener) {
		subjectListCallback = callbackListener;
		// count is forwarded as is and sets how many items the list request asks for.
		api.getSubjectList(count, handler);
	}

	/**
	 * 立即投资
	 * @param investmount 投资金额
	 * @param transpwd 交易密码
	 * @param id 标的id
	 * @param callbackListener
	 */
	public void Invest(String investmount,String transpwd,long id,CallbackListener callbackListener) {
		investCallback = callbackListener;
		// The subject id is a long, while amount and password stay strings. The result goes to
		// investCallback.
		api.Invest(investmount, transpwd, id, handler);
	}
	/**
	 * 充值记录
	 * @param id
	 * @param callbackListener
	 */
	public void getLastRechargeRecord(long id, CallbackListener callbackListener) {
		lastRechargeRecordCallback = callbackListener;
		// The id is a long. The answer is read from lastRechargeRecordCallback under the
		// QUERYLASTRECHARGERECORD codes.
		api.getLastRechargeRecord(id, handler);
	}
	/**
	 * 获取银行名称
	 * @param card_no 银行卡号
	 * @param callbackListener
	 */
	public void getBankName(String card_no, CallbackListener callbackListener) {
		bankNameCallback = callbackListener;
		// The card number is sent unchanged. The name comes back under the GETBANKNAME codes.
		api.getBankName(card_no, handler);
	}
	/**
	 * 投资记录
	 * @param pageNo 当前页
	 * @param pageSize 每页显示条数
	 * @param status 状态 1 "已投项目",3 "回款项目",5"已结项目"
	 * @param callbackListener
	 */
	public void getInvestmentRecord(int pageNo, int pageSize, int status,
			CallbackListener callbackListener) {
		// status picks which of three slots receives the listener. For example, status 3 with
		// pageNo 2 stores the listener in returningRecordCallback, and handleMessage reads that
		// slot for the RETURNINGMONEY codes.
		switch (status) {
		case 1:
			investingRecordCallback = callbackListener;
			break;
		case 3:
			returningRecordCallback = callbackListener;
			break;
		case 5:
			settledRecordCallback = callbackListener;
			break;

		// Any other status leaves all three slots unchanged.
		default:
			break;
		}
		// Sent for every status, including values outside 1, 3 and 5, after the slot has been
		// chosen.
		api.getInvestmentRecord(pageNo, pageSize, status, handler);
	}
	/**
	 * 账户管理费率
	 * @param callbackListener
	 */
	public void getInnerAccountFeeRateDate(CallbackListener callbackListener) {
		innerAccountFeeRateCallback = callbackListener;
		// The public name ends in Date, but the Api call fetches the fee rate, and the answer uses
		// the GETINNERACCOUNTFEERATE codes.
		api.getInnerAccountFeeRate(handler);
	}
	/**
	 * 获取版本信息
	 * @param callbackListener
	 */
	public void getAppVersionShowDate(CallbackListener callbackListener) {
		appVersionShowCallback = callbackListener;
		// The answer is read from appVersionShowCallback under the GETAPPVERSIONSHOW codes.
		api.getAppVersionShow(handler);
	}
	/**
	 * 重置交易密码
	 * @param dealpassword
	 * @param callbackListener
	 */
	public void getResetDealPwdResult(String dealpassword,CallbackListener callbackListener) {
		resetDealPwdCallback = callbackListener;
		// Only the new trading password is sent, with its own slot separate from resetPwd.
		api.resetDealPwd(dealpassword, handler);
	}
	/**
	 * 检查是否充值
	 * @param callbackListener
	 */
	public void getCheckRechargeNumResult(CallbackListener callbackListener) {
		checkRechargeNumCallback = callbackListener;
		// The answer arrives under the CHECKRECHARGENUM codes.
		api.getCheckRechargeNum(handler);
	}
	/**
	 * 开启自动投标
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
	 * @param callbackListener
	 */
	public void getInsertAutoInvestmentResult(String investType,String amount,String annualRate,String minTerm,
			String maxTerm,String repayMethod,String startTime,String endTime,String isOpen,String password,CallbackListener callbackListener) {
		insertAutoInvestmentCallback = callbackListener;
		// All ten settings are forwarded as strings, in parameter order. None is parsed or
		// validated here.
		api.getInsertAutoInvestment(investType, amount, annualRate, minTerm, maxTerm, repayMethod, startTime, endTime, isOpen, password, handler);
	}
	/**
	 * 统计信息
	 * @param callbackListener
	 */
	public void getShowDataResult(CallbackListener callbackListener) {
		showDataCallback = callbackListener;
		// Calls an Api method with a different name. The answer is handled under the SHOWDATA
		// codes with showDataCallback.
		api.getShowDataEngine(handler);
	}
	/**
	 * 投资详情
	 * @param id
	 * @param pageNo
	 * @param pageSize
	 * @param callbackListener
	 */
	public void getInvestmentListBySubjectResult(long id,int pageNo,int pageSize,CallbackListener callbackListener) {
		investmentListBySubjectCallback = callbackListener;
		// The subject id and paging values go through unchanged. The answer arrives under the
		// GETINVESTMENTLISTBYSUBJECT codes.
		api.getInvestmentListBySubject(id, pageNo, pageSize, handler);
	}
	/**
	 * 查询相关附件
	 * @param id
	 * @param callbackListener
	 */
	public void getQueryAdenexaResult(long id,CallbackListener callbackListener) {
		queryAdenexaCallback = callbackListener;
		// Last request kind. Its answer is read from queryAdenexaCallback under the QUERYADENEXA
		// codes.
		api.getQueryAdenexa(id, handler);
	}


}
