/*
 * Implements Api as a thin dispatcher: every method builds one engine from its arguments,
 * forwarding them unchanged, and calls start on it, then returns at once. The engines shown are
 * Thread subclasses. Each one makes a single HTTP request on its own thread and posts the outcome
 * to the given Handler as a Message. That Message's what field is a success or failure code from
 * MsgCode, and on success its obj is the raw response text. The class holds no fields, so calls
 * share no state and may overlap, and replies from concurrent calls can arrive in any order.
 */
package net.ralnorex.yjsp2p.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import net.ralnorex.yjsp2p.api.postengine.AccountSecurityEngine;
import net.ralnorex.yjsp2p.api.postengine.AddBankCardEngine;
import net.ralnorex.yjsp2p.api.postengine.BankListEngine;
import net.ralnorex.yjsp2p.api.postengine.BindBankCardEngine;
import net.ralnorex.yjsp2p.api.postengine.BindedBankEngine;
import net.ralnorex.yjsp2p.api.postengine.CheckBindBankEngine;
import net.ralnorex.yjsp2p.api.postengine.CheckNameIdCardEngine;
import net.ralnorex.yjsp2p.api.postengine.CheckOldBusinessPwdEngine;
import net.ralnorex.yjsp2p.api.postengine.CheckOldLoginPwdEngine;
import net.ralnorex.yjsp2p.api.postengine.CheckPhoneEngine;
import net.ralnorex.yjsp2p.api.postengine.DeleteBankEngine;
import net.ralnorex.yjsp2p.api.postengine.FindPwdEngine;
import net.ralnorex.yjsp2p.api.postengine.GetAccountAmountEngine;
import net.ralnorex.yjsp2p.api.postengine.GetAppVersionShowEngine;
import net.ralnorex.yjsp2p.api.postengine.GetBankNameEngine;
import net.ralnorex.yjsp2p.api.postengine.GetBannerEngine;
import net.ralnorex.yjsp2p.api.postengine.GetInnerAccountFeeRateEngine;
import net.ralnorex.yjsp2p.api.postengine.GetInvestmentListBySubjectEngine;
import net.ralnorex.yjsp2p.api.postengine.GetSpreadUserTotalAndBonusEngine;
import net.ralnorex.yjsp2p.api.postengine.GetSubjectListByStatusEngine;
import net.ralnorex.yjsp2p.api.postengine.GetUserLevelSpreadInfoEngine;
import net.ralnorex.yjsp2p.api.postengine.InsertAutoInvestmentEngine;
import net.ralnorex.yjsp2p.api.postengine.InvestEngine;
import net.ralnorex.yjsp2p.api.postengine.InvestmentRecordEngine;
import net.ralnorex.yjsp2p.api.postengine.IsExistEmailEngine;
import net.ralnorex.yjsp2p.api.postengine.LastRechargeRecordEngine;
import net.ralnorex.yjsp2p.api.postengine.LoginEngine;
import net.ralnorex.yjsp2p.api.postengine.QueryAdenexaEngine;
import net.ralnorex.yjsp2p.api.postengine.QueryVirtualByIdEngine;
import net.ralnorex.yjsp2p.api.postengine.RegisterEngine;
import net.ralnorex.yjsp2p.api.postengine.ResetBusinessPwdEngine;
import net.ralnorex.yjsp2p.api.postengine.ResetPwdEngine;
import net.ralnorex.yjsp2p.api.postengine.SaveapplyEngine;
import net.ralnorex.yjsp2p.api.postengine.SendEmailMessageEngine;
import net.ralnorex.yjsp2p.api.postengine.ShowDataEngine;
import net.ralnorex.yjsp2p.api.postengine.ShowWithdrawalsFeeEngine;
import net.ralnorex.yjsp2p.api.postengine.StatInvestInfoEngine;
import net.ralnorex.yjsp2p.api.postengine.UpdateBankCardInfoEngine;
import net.ralnorex.yjsp2p.api.postengine.UpdateBusinessPwdEngine;
import net.ralnorex.yjsp2p.api.postengine.UpdateLoginPwdEngine;
import net.ralnorex.yjsp2p.api.postengine.UpdateVirtualEngine;
import net.ralnorex.yjsp2p.api.postengine.ValidateCodeEngine;
import net.ralnorex.yjsp2p.api.postengine.VerifyNickNameEngine;
import net.ralnorex.yjsp2p.api.postengine.WhereToGoEngine;
import net.ralnorex.yjsp2p.api.postengine.WithdrawEngine;
import net.ralnorex.yjsp2p.api.postengine.checkRechargeNumEngine;

/**
 * The annotation only silences the lint check; the class holds no Handler of its own, and every
 * Handler used here comes from the caller.
 */
@SuppressLint("HandlerLeak")
public class ApiImpl implements Api {

	@Override
	public void login(String phoneNo, String password, Handler handler) {
		// A new engine is built on every call, which the Thread-based engines need because a
		// Thread can be started only once. The method returns before the request finishes, so the
		// outcome must be read from the Message delivered to handler.
		LoginEngine loginEntity = new LoginEngine(phoneNo, password, handler);
		loginEntity.start();
	}

	@Override
	public void register(String phoneNo, String password, String code,
			String nickname, String spreadCode, Handler handler) {
		// Five Strings are forwarded by position, so a reordering at either end still compiles;
		// the order here must match the RegisterEngine constructor. Nothing here checks for null
		// or empty values before forwarding.
		RegisterEngine registerEngine = new RegisterEngine(phoneNo, password,
				code, nickname, spreadCode, handler);
		registerEngine.start();
	}

	@Override
	public void verifyNickName(String nickname, Handler handler) {
		VerifyNickNameEngine verifyNickNameEngine = new VerifyNickNameEngine(
				nickname, handler);
		verifyNickNameEngine.start();
	}

	@Override
	public void validateCode(String phone, String imageValidateCode, Handler handler) {
		ValidateCodeEngine validateCodeEngine = new ValidateCodeEngine(
				phone, imageValidateCode, handler);
		validateCodeEngine.start();
	}

	@Override
	public void findPwd(String mobile, String code, Handler handler) {
		// FindPwdEngine declares its parameters as phoneNo and validateCode but stores them as
		// mobile and code and posts them under those keys, so passing mobile first is what keeps
		// the two apart. Its reply is also written to the error log before it reaches handler.
		FindPwdEngine findPwdEngine = new FindPwdEngine(mobile, code, handler);
		findPwdEngine.start();
	}

	@Override
	public void checkPhoneNo(String phoneNo, Handler handler) {
		// Unlike the POST engines, CheckPhoneEngine sends the number URL-encoded in the query
		// string of a GET; a null phoneNo is sent as the text null.
		CheckPhoneEngine checkPhoneEngine = new CheckPhoneEngine(phoneNo,
				handler);
		checkPhoneEngine.start();
	}

	@Override
	public void getBanner(Handler handler) {
		GetBannerEngine bannerEngine = new GetBannerEngine(handler);
		bannerEngine.start();
	}

	@Override
	public void statInvestInfo(Handler handler) {
		StatInvestInfoEngine statInvestInfoEngine = new StatInvestInfoEngine(handler);
		statInvestInfoEngine.start();
	}

	@Override
	public void getUserLevelSpreadInfo(Handler handler) {
		GetUserLevelSpreadInfoEngine userLevel = new GetUserLevelSpreadInfoEngine(
				handler);
		userLevel.start();
	}

	@Override
	public void getAccountAmount(Handler handler) {
		// getAccountAmount, getAccountSecurity and getBindedBank all reach engines that issue a
		// GET with false as the second getRequest argument and no parameters, so nothing from the
		// caller goes into those requests.
		GetAccountAmountEngine accountAmount = new GetAccountAmountEngine(
				handler);
		accountAmount.start();
	}

	@Override
	public void getAccountSecurity(Handler handler) {
		AccountSecurityEngine accountSecurity = new AccountSecurityEngine(
				handler);
		accountSecurity.start();
	}

	@Override
	public void resetPwd(String password, Handler handler) {
		ResetPwdEngine resetPwdEngine = new ResetPwdEngine(password, handler);
		resetPwdEngine.start();
	}

	@Override
	public void queryVirtualById(Handler handler) {
		QueryVirtualByIdEngine queryVirtualByIdEngine = new QueryVirtualByIdEngine(
				handler);
		queryVirtualByIdEngine.start();
	}

	@Override
	public void getWhereToGo(Handler handler) {
		WhereToGoEngine whereToGoEngine = new WhereToGoEngine(handler);
		whereToGoEngine.start();
	}

	@Override
	public void updateVirtual(Handler handler) {
		UpdateVirtualEngine updateVirtualEngine = new UpdateVirtualEngine(
				handler);
		updateVirtualEngine.start();
	}

	@Override
	public void updateLoginPwd(String newPwd, Handler handler) {
		UpdateLoginPwdEngine updateLoginPwdEngine = new UpdateLoginPwdEngine(
				newPwd, handler);
		updateLoginPwdEngine.start();
	}

	@Override
	public void checkOldLoginPwd(String oldLogPwd, Handler handler) {
		// The old password is posted as given under the key oldloginpwd, and checkOldBusinessPwd
		// below does the same under oldbusinesspwd. A null value is still put into the map, since
		// HashMap accepts null values.
		CheckOldLoginPwdEngine checkOldLoginPwdEngine = new CheckOldLoginPwdEngine(
				oldLogPwd, handler);
		checkOldLoginPwdEngine.start();
	}

	@Override
	public void checkOldBusinessPwd(String oldBusPwd, Handler handler) {
		CheckOldBusinessPwdEngine oldBusinessPwdEngine = new CheckOldBusinessPwdEngine(
				oldBusPwd, handler);
		oldBusinessPwdEngine.start();
	}

	@Override
	public void updateBusinessPwd(String newBusPwd, Handler handler) {
		UpdateBusinessPwdEngine businessPwdEngine = new UpdateBusinessPwdEngine(
				newBusPwd, handler);
		businessPwdEngine.start();
	}

	@Override
	public void isExistEmail(String email, Handler handler) {
		IsExistEmailEngine existEmailEngine = new IsExistEmailEngine(email,
				handler);
		existEmailEngine.start();
	}

	@Override
	public void sendEmailMessage(String email, Handler handler) {
		SendEmailMessageEngine emailEngine = new SendEmailMessageEngine(email,
				handler);
		emailEngine.start();
	}

	@Override
	public void getSpreadUserTotalAndBonus(Handler handler) {
		GetSpreadUserTotalAndBonusEngine andBonusEngine = new GetSpreadUserTotalAndBonusEngine(
				handler);
		andBonusEngine.start();
	}

	@Override
	public void getCheckBindBank(Handler handler) {
		// CheckBindBankEngine posts an empty form map, so its request depends on nothing passed in
		// here.
		CheckBindBankEngine bankEngine = new CheckBindBankEngine(handler);
		bankEngine.start();
	}

	@Override
	public void getBankList(Handler handler) {
		// getBankList and getBindedBank reach the same URL. BankListEngine passes true and
		// BindedBankEngine passes false as the second getRequest argument. They report under
		// different MsgCode pairs, BANKLIST and BINDEDBANK, so a handler can tell the two replies
		// apart.
		BankListEngine bankListEngine = new BankListEngine(handler);
		bankListEngine.start();
	}

	@Override
	public void deleteBankCard(int id, Handler handler) {
		// DeleteBankEngine posts id as decimal text under the key id: 42 becomes "42" and -1
		// becomes "-1", with no range check on either side.
		DeleteBankEngine bankEngine = new DeleteBankEngine(id, handler);
		bankEngine.start();
	}

	@Override
	public void bindBankCard(int id, int user_id, int isBind, Handler handler) {
		// isBind picks the request inside BindBankCardEngine. With isBind 1 only id is posted and
		// user_id is ignored; any other value, such as 0 or 2, posts both id and user_id to a
		// different URL. Both outcomes report under the same BINDBANKCARD codes, so what alone
		// does not say which path ran.
		BindBankCardEngine cardEngine = new BindBankCardEngine(id, user_id,
				isBind, handler);
		cardEngine.start();
	}

	@Override
	public void getBindedBank(Handler handler) {
		BindedBankEngine bindedBankEngine = new BindedBankEngine(handler);
		bindedBankEngine.start();
	}

	@Override
	public void addBankCard(String bankAccount, String bankName,
							String bankBranchName, String accountCity, Handler handler) {
		// The four Strings go in the order AddBankCardEngine declares them: account, bank name,
		// branch, city. Because all share one type, a swap would compile and send values under the
		// wrong keys.
		AddBankCardEngine cardEngine = new AddBankCardEngine(bankAccount,
				bankName, bankBranchName, accountCity, handler);
		cardEngine.start();
	}

	@Override
	public void checkNameIdCard(String realname, String idcard,
			Handler handler) {
		CheckNameIdCardEngine cardEngine = new CheckNameIdCardEngine(
				realname, idcard, handler);
		cardEngine.start();
	}

	@Override
	public void saveapply(String name, String idcard, Handler handler) {
		SaveapplyEngine saveapplyEngine = new SaveapplyEngine(name,
				idcard, handler);
		saveapplyEngine.start();
	}

	@Override
	public void updateBankCardInfo(int bankId, String accountCity,
			String bankBranchName, String bankName, Handler handler) {
		// Here the order is bankId, accountCity, bankBranchName, bankName, the reverse of
		// addBankCard's name, branch, city order. Copying argument lists between the two calls
		// would misplace values with no compile error.
		UpdateBankCardInfoEngine updateBankCardInfoEngine = new UpdateBankCardInfoEngine(
				bankId, accountCity, bankBranchName, bankName, handler);
		updateBankCardInfoEngine.start();
	}

	@Override
	public void showWithdrawalsFee(String amount, Handler handler) {
		ShowWithdrawalsFeeEngine withdrawalsFeeEngine = new ShowWithdrawalsFeeEngine(
				amount, handler);
		withdrawalsFeeEngine.start();
	}

	@Override
	public void withdrawals(String amount, String pwd, Handler handler) {
		WithdrawEngine withdrawEngine = new WithdrawEngine(amount, pwd,
				handler);
		withdrawEngine.start();
	}

	@Override
	public void getSubjectList(int count, Handler handler) {
		// The engine is GetSubjectListByStatusEngine although the method is getSubjectList; count
		// is the only value it receives.
		GetSubjectListByStatusEngine subjectListByStatusEngine = new GetSubjectListByStatusEngine(
				count, handler);
		subjectListByStatusEngine.start();
	}

	@Override
	public void Invest(String investmount, String transpwd, long id,
			Handler handler) {
		// id is a long here, as in getLastRechargeRecord, getQueryAdenexa and
		// getInvestmentListBySubject, while the bank-card methods take int ids.
		InvestEngine invest = new InvestEngine(investmount, transpwd, id,
				handler);
		invest.start();
	}

	@Override
	public void getLastRechargeRecord(long id, Handler handler) {
		LastRechargeRecordEngine lastRechargeRecordEngine = new LastRechargeRecordEngine(
				id, handler);
		lastRechargeRecordEngine.start();
	}

	@Override
	public void getBankName(String card_no, Handler handler) {
		GetBankNameEngine bankNameEngine = new GetBankNameEngine(card_no,
				handler);
		bankNameEngine.start();
	}

	@Override
	public void getInvestmentRecord(int pageNo, int pageSize, int status, Handler handler) {
		// Three ints are passed in the order pageNo, pageSize, status. A reordering compiles, so
		// the order must follow InvestmentRecordEngine's constructor. No bounds are checked on the
		// paging values here.
		InvestmentRecordEngine recordEngine = new InvestmentRecordEngine(pageNo,
				pageSize, status, handler);
		recordEngine.start();
	}

	@Override
	public void getInnerAccountFeeRate(Handler handler) {
		GetInnerAccountFeeRateEngine feeRateEngine = new GetInnerAccountFeeRateEngine(
				handler);
		feeRateEngine.start();
	}

	@Override
	public void getAppVersionShow(Handler handler) {
		GetAppVersionShowEngine getAppVersionShowEngine = new GetAppVersionShowEngine(
				handler);
		getAppVersionShowEngine.start();
	}

	@Override
	public void resetDealPwd(String dealpassword, Handler handler) {
		// resetDealPwd is served by ResetBusinessPwdEngine; no engine carries the DealPwd name.
		ResetBusinessPwdEngine businessPwdEngine = new ResetBusinessPwdEngine(
				dealpassword, handler);
		businessPwdEngine.start();
	}

	@Override
	public void getCheckRechargeNum(Handler handler) {
		// The engine class name starts with a lowercase letter and must be written exactly so.
		checkRechargeNumEngine checkRechargeNum = new checkRechargeNumEngine(
				handler);
		checkRechargeNum.start();
	}

	@Override
	public void getInsertAutoInvestment(String investType, String amount,
			String annualRate, String minTerm, String maxTerm,
			String repayMethod, String startTime, String endTime,
			String isOpen, String password, Handler handler) {
		// Ten Strings, the password among them, are forwarded in one positional list. The order
		// must match InsertAutoInvestmentEngine's constructor, since the compiler cannot catch a
		// swap among values of the same type.
		InsertAutoInvestmentEngine investmentEngine = new InsertAutoInvestmentEngine(
				investType, amount, annualRate, minTerm,
				maxTerm, repayMethod, startTime, endTime,
				isOpen, password, handler);
		investmentEngine.start();
	}

	@Override
	public void getShowDataEngine(Handler handler) {
		ShowDataEngine showData = new ShowDataEngine(handler);
		showData.start();
	}

	@Override
	public void getQueryAdenexa(long id, Handler handler) {
		QueryAdenexaEngine adenexaEngine = new QueryAdenexaEngine(id, handler);
		adenexaEngine.start();
	}

	@Override
	public void getInvestmentListBySubject(long id, int pageNo, int pageSize,
			Handler handler) {
		GetInvestmentListBySubjectEngine investmentListEngine = new GetInvestmentListBySubjectEngine(
				id, pageNo, pageSize, handler);
		investmentListEngine.start();
	}

}
