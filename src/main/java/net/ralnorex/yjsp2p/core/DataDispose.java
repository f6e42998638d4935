/*
 * Turns raw server response strings into typed response beans and hands them to a
 * CallbackListener. Each static method follows the same path: a null or empty string is reported
 * through onFailure, otherwise the text is parsed with org.json, the listed fields are copied into
 * a bean from the responsebean package, and the bean is passed to onSuccess. A JSONException,
 * which org.json throws for a missing key or a value of the wrong type, is turned into onFailure
 * and a printed stack trace, so a caller gets either a complete bean or a failure, never a partly
 * filled one. The class has no fields, so calls share no state and can run in any order; the
 * listener is called on the caller's own thread.
 */
package net.ralnorex.yjsp2p.core;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.api.responsebean.AccountAmountBean;
import net.ralnorex.yjsp2p.api.responsebean.AccountAmount_DataBean;
import net.ralnorex.yjsp2p.api.responsebean.AccountSecurityBean;
import net.ralnorex.yjsp2p.api.responsebean.BankListBean;
import net.ralnorex.yjsp2p.api.responsebean.BankNameBean;
import net.ralnorex.yjsp2p.api.responsebean.BannerParentBean;
import net.ralnorex.yjsp2p.api.responsebean.BannerSonBean;
import net.ralnorex.yjsp2p.api.responsebean.CheckBindBankBean;
import net.ralnorex.yjsp2p.api.responsebean.CheckNameIdCardBean;
import net.ralnorex.yjsp2p.api.responsebean.CheckOldBusinessPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.CheckOldLoginPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.CheckPhoneBean;
import net.ralnorex.yjsp2p.api.responsebean.FindPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.GetAppVersionShowBean;
import net.ralnorex.yjsp2p.api.responsebean.GetInnerAccountFeeRateBean;
import net.ralnorex.yjsp2p.api.responsebean.GetInvestmentListBySubjectBean;
import net.ralnorex.yjsp2p.api.responsebean.GetInvestmentListBySubject_DataBean;
import net.ralnorex.yjsp2p.api.responsebean.GetSpreadUserTotalAndBonusBean;
import net.ralnorex.yjsp2p.api.responsebean.InsertAutoInvestmentBean;
import net.ralnorex.yjsp2p.api.responsebean.InvestBean;
import net.ralnorex.yjsp2p.api.responsebean.InvestRecordBean;
import net.ralnorex.yjsp2p.api.responsebean.IsExistEmailBean;
import net.ralnorex.yjsp2p.api.responsebean.LastRecorderBean;
import net.ralnorex.yjsp2p.api.responsebean.LoginBean;
import net.ralnorex.yjsp2p.api.responsebean.QueryAdenexaBean;
import net.ralnorex.yjsp2p.api.responsebean.QueryAdenexa_DataBean;
import net.ralnorex.yjsp2p.api.responsebean.QueryVirtualByIdBean;
import net.ralnorex.yjsp2p.api.responsebean.RegisterBean;
import net.ralnorex.yjsp2p.api.responsebean.ResetDealPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.ResetPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.SendEmailMessageBean;
import net.ralnorex.yjsp2p.api.responsebean.ShowDataBean;
import net.ralnorex.yjsp2p.api.responsebean.ShowWithdrawalsFeeBean;
import net.ralnorex.yjsp2p.api.responsebean.StatInvestInfoBean;
import net.ralnorex.yjsp2p.api.responsebean.SubjectBean;
import net.ralnorex.yjsp2p.api.responsebean.UpdateBusinessPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.UpdateLoginPwdBean;
import net.ralnorex.yjsp2p.api.responsebean.UserLevelSpreadInfoBean;
import net.ralnorex.yjsp2p.api.responsebean.ValidateCodeBean;
import net.ralnorex.yjsp2p.api.responsebean.VerifyNickNameBean;
import net.ralnorex.yjsp2p.api.responsebean.WhereToGoBean;
import net.ralnorex.yjsp2p.api.responsebean.WithdrawalsBean;
import net.ralnorex.yjsp2p.api.responsebean.checkRechargeNumBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UseValueOf lint check flags the Boolean constructor call in doUpdateVirtualData; this
 * annotation silences that warning for the whole class.
 */
@SuppressLint("UseValueOf")
public class DataDispose {

    /**
     * Parses a login response object into a LoginBean with six fields. An empty or null string
     * fails with the same fixed text that most methods here use.
     */
    public static void doLoginData(String jsonStr, CallbackListener callbackListener) {
        if (jsonStr == null || "".equals(jsonStr)) {
            callbackListener.onFailure("后台维护中...");
        } else {
            // The try is inside the else branch here, unlike most methods, but the behaviour is
            // the same because the null and empty check cannot throw JSONException.
            try {
                JSONObject jObj = new JSONObject(jsonStr);

                // getBoolean and getString throw JSONException when a key is absent, so a response
                // missing any one of these six keys reaches the catch block instead of producing a
                // bean with blank fields.
                LoginBean loginBean = new LoginBean
                        (jObj.getBoolean("loginResult")
                                , jObj.getString("userName")
                                , jObj.getString("account")
                                , jObj.getBoolean("result")
                                , jObj.getString("url")
                                , jObj.getString("errMsg"));

                callbackListener.onSuccess(loginBean);
            } catch (JSONException e) {
                callbackListener.onFailure("后台维护中...");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a RegisterBean from the five-field envelope (data, otherMsg, spreadCode, success,
     * errMsg) that many responses here share. A success value of false still goes to onSuccess;
     * only a missing or mistyped field counts as failure.
     */
    public static void doRegisterData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                RegisterBean registerBean = new RegisterBean
                        (jObj.getString("data")
                                , jObj.getString("otherMsg")
                                , jObj.getString("spreadCode")
                                , jObj.getBoolean("success")
                                , jObj.getString("errMsg"));

                callbackListener.onSuccess(registerBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }


    }

    /**
     * Reads the shared five-field envelope into a VerifyNickNameBean, passing the arguments in the
     * order success, errMsg, otherMsg, data, spreadCode, which is different from the order
     * RegisterBean takes.
     */
    public static void doVerifyNickNameData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                VerifyNickNameBean verifyNickNameBean = new VerifyNickNameBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , jObj.getString("data")
                                , jObj.getString("spreadCode"));

                callbackListener.onSuccess(verifyNickNameBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Same envelope and argument order as doRegisterData, producing a ValidateCodeBean; the
     * server's success flag is copied unchanged and the listener interprets it.
     */
    public static void doValidateCodeData(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                ValidateCodeBean validateCodeBean = new ValidateCodeBean
                        (jObj.getString("data")
                                , jObj.getString("otherMsg")
                                , jObj.getString("spreadCode")
                                , jObj.getBoolean("success")
                                , jObj.getString("errMsg"));

                callbackListener.onSuccess(validateCodeBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Same envelope and argument order as doRegisterData, producing a CheckPhoneBean.
     */
    public static void doCheckPhoneData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                CheckPhoneBean checkPhoneBean = new CheckPhoneBean
                        (jObj.getString("data")
                                , jObj.getString("otherMsg")
                                , jObj.getString("spreadCode")
                                , jObj.getBoolean("success")
                                , jObj.getString("errMsg"));

                callbackListener.onSuccess(checkPhoneBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Parses the banner list, whose response body is a bare JSON array rather than an object, into
     * BannerSonBean items wrapped in one BannerParentBean.
     */
    public static void doCheckBannerData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {

                ArrayList<BannerSonBean> bannerSonBeans = new ArrayList<>();
                // A body that is an object, for example one starting with a brace, fails here with
                // JSONException because the banner endpoint's text must start as an array.
                JSONArray jArr = new JSONArray(jsonStr);

                // Elements are read in array order, so the list keeps the server's order; any
                // element missing one of its six keys aborts the whole loop and the beans gathered
                // so far are discarded.
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jsonObject = jArr.getJSONObject(i);

                    BannerSonBean bannerSonBean = new BannerSonBean
                            (jsonObject.getInt("id")
                                    , jsonObject.getString("url")
                                    , jsonObject.getLong("imgId")
                                    , jsonObject.getInt("orderNumber")
                                    , jsonObject.getInt("type")
                                    , jsonObject.getString("imgPath"));

                    bannerSonBeans.add(bannerSonBean);
                }
                // An empty array "[]" skips the loop and still succeeds with a BannerParentBean
                // that holds an empty list.
                BannerParentBean bannerParentBean = new BannerParentBean(bannerSonBeans);
                callbackListener.onSuccess(bannerParentBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }

    }

    /**
     * Reads platform statistics into a StatInvestInfoBean: two totals as doubles, two counts as
     * longs and one count as an int, all from the top level of the object.
     */
    public static void doStateInvestInfoData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                StatInvestInfoBean statInvestInfoBean = new StatInvestInfoBean
                        (jObj.getDouble("dealTotalAmount")
                                , jObj.getDouble("interestTotalAmount")
                                , jObj.getLong("bidNumber")
                                , jObj.getLong("userNumber")
                                , jObj.getInt("guaranteeAgencies"));

                callbackListener.onSuccess(statInvestInfoBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Parses account balances, which sit in a nested data object, into an AccountAmount_DataBean
     * and then wraps it together with the outer envelope fields in an AccountAmountBean.
     */
    public static void doAccountAmountData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                // getJSONObject throws when data is absent or is not an object, for example when
                // it is JSON null, so that case ends in onFailure.
                JSONObject data = jObj.getJSONObject("data");

                // The two received-interest lists are passed on as raw JSONArray objects rather
                // than being converted, so whoever reads the bean walks those arrays itself; all
                // other values are copied as doubles apart from flag.
                AccountAmount_DataBean accountAmountDataBean = new AccountAmount_DataBean
                        (data.getDouble("amount")
                                , data.getDouble("availableAmount")
                                , data.getDouble("totalZichan")
                                , data.getDouble("frozenAmount")
                                , data.getDouble("waitTotalPrincipal")
                                , data.getDouble("waitTotalInterest")
                                , data.getDouble("receivedTotalInterest")
                                , data.getDouble("dayReceivedInterest")
                                , data.getDouble("monthReceivedInterest")
                                , data.getJSONArray("dayReceivedList")
                                , data.getJSONArray("monthReceivedList")
                                , data.getDouble("totalBorrowAmount")
                                , data.getDouble("waitRepayAmount")
                                , data.getDouble("waitTotalRepayAmount")
                                , data.getDouble("waitRepayPrincipal")
                                , data.getDouble("waitRepayInterest")
                                , data.getDouble("totalInvestmentAmount")
                                , data.getBoolean("flag")
                                , data.getDouble("autoInvestAmount"));

                // The inner bean has to be built first because it is a constructor argument of the
                // outer AccountAmountBean.
                AccountAmountBean accountAmountBean = new AccountAmountBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , accountAmountDataBean
                                , jObj.getString("spreadCode"));

                callbackListener.onSuccess(accountAmountBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Copies security settings from the top level of the response into an AccountSecurityBean;
     * authRate is read as a double and securityLevel as a string.
     */
    public static void doAccountSecurityData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);
                AccountSecurityBean accountSecurityBean = new AccountSecurityBean
                        (jObj.getString("email")
                                , jObj.getString("phoneNo")
                                , jObj.getBoolean("emailAuthentication")
                                , jObj.getBoolean("realNameAuthentication")
                                , jObj.getBoolean("pwdDifferent")
                                , jObj.getString("securityLevel")
                                , jObj.getDouble("authRate"));

                callbackListener.onSuccess(accountSecurityBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Reads just flag and errMsg into a FindPwdBean; this response has no success key, so the
     * result of the operation comes through flag.
     */
    public static void doFindPwdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                FindPwdBean findPwdBean = new FindPwdBean
                        (jObj.getBoolean("flag")
                                , jObj.getString("errMsg"));

                callbackListener.onSuccess(findPwdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }

    }

    /**
     * Same two-field shape as doFindPwdData, producing a ResetPwdBean.
     */
    public static void doResetPwdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                ResetPwdBean resetPwdBean = new ResetPwdBean
                        (jObj.getBoolean("flag")
                                , jObj.getString("errMsg"));

                callbackListener.onSuccess(resetPwdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }


    }

    /**
     * Parses the user record found at data.user into a UserLevelSpreadInfoBean together with the
     * top-level success and errMsg. Unlike the other methods it also takes a Core, which is used
     * only when parsing fails.
     */
    public static void doGetUserLevelSpreadInfoData(Core core, String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                // Both levels must be objects; a missing data or user key, or a JSON null in
                // either, throws and goes to the catch below.
                JSONObject user = jObj.getJSONObject("data").getJSONObject("user");

                // role is passed on as a raw JSONObject, and createTime is read as a long
                // alongside its preformatted string formatCreateTime.
                UserLevelSpreadInfoBean userLevelSpreadInfoBean = new UserLevelSpreadInfoBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , user.getLong("id")
                                , user.getLong("userFaceId")
                                , user.getString("account")
                                , user.getString("name")
                                , user.getString("nickname")
                                , user.getString("phoneNo")
                                , user.getString("email")
                                , user.getJSONObject("role")
                                , user.getString("pwd")
                                , user.getString("cardNo")
                                , user.getLong("permission")
                                , user.getInt("origin")
                                , user.getLong("createTime")
                                , user.getString("formatCreateTime"));

                callbackListener.onSuccess(userLevelSpreadInfoBean);
            }
        } catch (JSONException e) {
            // On a parse failure this method calls core.getUserLevelSpreadInfoResult with the same
            // listener instead of onFailure, so the listener hears nothing from this method in
            // that case; an empty or null string still goes to onFailure above.
            core.getUserLevelSpreadInfoResult(callbackListener);
            e.printStackTrace();
        }
    }

    /**
     * Same five-field envelope and argument order as doVerifyNickNameData, producing a
     * WhereToGoBean.
     */
    public static void doWhereToGoData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                WhereToGoBean whereToGoBean = new WhereToGoBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , jObj.getString("data")
                                , jObj.getString("spreadCode"));

                callbackListener.onSuccess(whereToGoBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Reads a record's amounts, rate and interest as doubles, term and the two status codes as
     * ints, and the title as a string into a QueryVirtualByIdBean.
     */
    public static void doQueryVirtualByIdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                QueryVirtualByIdBean queryVirtualByIdBean = new QueryVirtualByIdBean
                        (jObj.getDouble("amount")
                                , jObj.getDouble("virtualAmount")
                                , jObj.getDouble("availableAmount")
                                , jObj.getDouble("annualRate")
                                , jObj.getDouble("interest")
                                , jObj.getInt("term")
                                , jObj.getString("title")
                                , jObj.getInt("investStatus")
                                , jObj.getInt("activateStatus"));

                callbackListener.onSuccess(queryVirtualByIdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Treats the whole response body as a bare boolean word instead of JSON, so no JSONException
     * can happen and there is no try block.
     */
    public static void doUpdateVirtualData(String jsonStr, CallbackListener callbackListener) {

        if (jsonStr == null || "".equals(jsonStr)) {
            callbackListener.onFailure("后台维护中...");
        } else {
            // The Boolean(String) constructor ignores case and is true only for the word true, so
            // "true" or "TRUE" give true while "false", "1" or "{...}" all give false; any
            // non-empty body therefore succeeds.
            Boolean succ = new Boolean(jsonStr);
            callbackListener.onSuccess(succ);
        }

    }

    /**
     * Same five-field envelope and argument order as doVerifyNickNameData, producing an
     * UpdateLoginPwdBean.
     */
    public static void doUpdateLoginPwdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                UpdateLoginPwdBean updateLoginPwdBean = new UpdateLoginPwdBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , jObj.getString("data")
                                , jObj.getString("spreadCode"));
                callbackListener.onSuccess(updateLoginPwdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Same envelope and argument order again, producing an UpdateBusinessPwdBean.
     */
    public static void doUpdateBusinessPwdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                UpdateBusinessPwdBean updateBusinessPwdBean = new UpdateBusinessPwdBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , jObj.getString("data")
                                , jObj.getString("spreadCode"));

                callbackListener.onSuccess(updateBusinessPwdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Same envelope and argument order again, producing a CheckOldLoginPwdBean; whether the old
     * password matched is carried in the copied fields, not in which listener method is called.
     */
    public static void doCheckOldLoginPwdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                CheckOldLoginPwdBean checkOldLoginPwdBean = new CheckOldLoginPwdBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , jObj.getString("data")
                                , jObj.getString("spreadCode"));

                callbackListener.onSuccess(checkOldLoginPwdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Same envelope and argument order again, producing a CheckOldBusinessPwdBean.
     */
    public static void doCheckOldBusinessPwdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                CheckOldBusinessPwdBean checkOldBusinessPwdBean = new CheckOldBusinessPwdBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , jObj.getString("data")
                                , jObj.getString("spreadCode"));

                callbackListener.onSuccess(checkOldBusinessPwdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Reads the three flags loginFlag, authSign and sendTag plus url into an IsExistEmailBean.
     */
    public static void doIsExistEmailData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                IsExistEmailBean isExistEmailBean = new IsExistEmailBean
                        (jObj.getBoolean("loginFlag")
                                , jObj.getBoolean("authSign")
                                , jObj.getBoolean("sendTag")
                                , jObj.getString("url"));

                callbackListener.onSuccess(isExistEmailBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Parses the same four keys as doIsExistEmailData, but into a SendEmailMessageBean.
     */
    public static void doSendEmailMessageData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {

                JSONObject jObj = new JSONObject(jsonStr);

                SendEmailMessageBean sendEmailMessageBean = new SendEmailMessageBean
                        (jObj.getBoolean("loginFlag")
                                , jObj.getBoolean("authSign")
                                , jObj.getBoolean("sendTag")
                                , jObj.getString("url"));

                callbackListener.onSuccess(sendEmailMessageBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Reads the referred-user count as a long and the bonus total and bonus rate as doubles into a
     * GetSpreadUserTotalAndBonusBean.
     */
    public static void doGetSpreadUserTotalAndBonusData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                GetSpreadUserTotalAndBonusBean getSpreadUserTotalAndBonusBean = new GetSpreadUserTotalAndBonusBean
                        (jObj.getLong("spreadUserTotal")
                                , jObj.getDouble("allBonus")
                                , jObj.getDouble("investBonusRate"));

                callbackListener.onSuccess(getSpreadUserTotalAndBonusBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Builds a CheckBindBankBean from fourteen top-level fields covering bank binding flags,
     * withdrawal fee figures and the bound account.
     */
    public static void doCheckBindBankData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                // withdrawalsRecordList is fetched with plain get, so any JSON type, including
                // JSON null as JSONObject.NULL, is passed through unchanged; only a missing key
                // throws.
                CheckBindBankBean checkBindBankBean = new CheckBindBankBean
                        (jObj.getBoolean("flag")
                                , jObj.getBoolean("sign")
                                , jObj.getBoolean("tag")
                                , jObj.getBoolean("loginFlag")
                                , jObj.getString("innerAccount")
                                , jObj.getDouble("withdrawalFeeRate")
                                , jObj.getDouble("minWithdrawalFee")
                                , jObj.getDouble("allowWithdrawalAmount")
                                , jObj.getString("wiRecord")
                                , jObj.get("withdrawalsRecordList")
                                , jObj.getString("name")
                                , jObj.getString("bankAccount")
                                , jObj.getString("description")
                                , jObj.getString("formatAllowWithdrawalAmount"));

                callbackListener.onSuccess(checkBindBankBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Converts the bankCards array into a list of BankListBean and passes the bare List, not a
     * wrapper bean, to onSuccess.
     */
    public static void doBankListData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {

                JSONObject jObj = new JSONObject(jsonStr);

                List<BankListBean> banks = new ArrayList<BankListBean>();
                // The card keys inside each element use snake_case (user_id, bank_account), unlike
                // the camelCase keys at the top level, and isbind is read as an int rather than a
                // boolean.
                JSONArray jsonArray = jObj.getJSONArray("bankCards");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bankJson = jsonArray.getJSONObject(i);
                    BankListBean bankBean = new BankListBean(
                            bankJson.getInt("id"),
                            bankJson.getInt("user_id"),
                            bankJson.getString("bank_account"),
                            bankJson.getString("account_name"),
                            bankJson.getString("bank_name"),
                            bankJson.getString("bank_branch_name"),
                            bankJson.getInt("isbind")
                    );
                    banks.add(bankBean);
                }

                // An empty bankCards array still succeeds, passing an empty list.
                callbackListener.onSuccess(banks);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Ignores the response completely and always reports success with a null result, even for a
     * null or empty string, so the listener must accept null.
     */
    public static void doDeleteBankCardResult(String jsonStr, CallbackListener callbackListener) {

        callbackListener.onSuccess(null);


    }

    /**
     * Like doDeleteBankCardResult, always reports success with a null result regardless of the
     * response.
     */
    public static void doBindBankCardResult(String jsonStr, CallbackListener callbackListener) {

        callbackListener.onSuccess(null);
    }

    /**
     * Treats the body as a bare boolean word rather than JSON and always answers through onSuccess
     * once the string is non-empty.
     */
    public static void doAddBankCardResult(String jsonStr, CallbackListener callbackListener) {

        if (jsonStr == null || "".equals(jsonStr)) {
            callbackListener.onFailure("后台维护中...");
        } else {
            // The comparison is exact and case-sensitive: "true" gives true, while "TRUE", " true"
            // or any JSON text give false. This differs from doUpdateVirtualData, where case is
            // ignored.
            if (jsonStr.equals("true")) {
                callbackListener.onSuccess(true);
            } else {
                callbackListener.onSuccess(false);
            }
        }


    }

    /**
     * Reads success and errMsg into a CheckNameIdCardBean.
     */
    public static void doCheckNameIdCardResult(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {

                JSONObject jObj = new JSONObject(jsonStr);
                CheckNameIdCardBean checkNameIdCardBean = new CheckNameIdCardBean(
                        jObj.getBoolean("success"),
                        jObj.getString("errMsg"));
                callbackListener.onSuccess(checkNameIdCardBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Parses exactly like doCheckNameIdCardResult and also returns a CheckNameIdCardBean, so both
     * calls share that result type.
     */
    public static void doSaveapplyResult(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {

                JSONObject jObj = new JSONObject(jsonStr);
                CheckNameIdCardBean checkNameIdCardBean = new CheckNameIdCardBean(
                        jObj.getBoolean("success"),
                        jObj.getString("errMsg"));
                callbackListener.onSuccess(checkNameIdCardBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }

    }

    /**
     * Builds a BankListBean through its no-argument constructor and setters, filling only four
     * properties and mapping camelCase response keys onto the bean's snake_case setters.
     */
    public static void doBindedBankResult(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {

                JSONObject jObj = new JSONObject(jsonStr);
                // Properties not set below, such as user_id, account_name, bank_branch_name and
                // isbind, keep whatever the no-argument constructor leaves in them.
                BankListBean bankListBean = new BankListBean();
                bankListBean.setId(jObj.getInt("bankId"));
                bankListBean.setBank_name(jObj.getString("bankName"));
                bankListBean.setBank_account(jObj.getString("bankAccount"));
                bankListBean.setInfoFull(jObj.getBoolean("isInfoFull"));
                callbackListener.onSuccess(bankListBean);

            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }

    }

    /**
     * Passes only the success flag, boxed as a Boolean, to onSuccess; errMsg and the other keys
     * are not read.
     */
    public static void doUpdateBankCardInfoResult(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);
                boolean isSuccess = jObj.getBoolean("success");
                callbackListener.onSuccess(isSuccess);

            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Reads the withdrawal fee from data into a ShowWithdrawalsFeeBean; when data is empty or JSON
     * null it reports the server's own errMsg through onFailure instead of the fixed text.
     */
    public static void doshowWithdrawalsFeeResult(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);
                // get returns JSONObject.NULL for a JSON null, and its toString is "null", which
                // is why that word is tested below; a missing data key throws instead.
                String data = jObj.get("data").toString();
                double doubleData = 0.0;
                if (data == null || "".equals(data) || "null".equals(data)) {
                    // errMsg is read here before any bean exists; if that key is missing as well,
                    // the catch below reports the fixed text. The return stops the method from
                    // also calling onSuccess.
                    callbackListener.onFailure(jObj.getString("errMsg"));
                    return;
                } else {
                    // Works for both a JSON number and a numeric string: 3 becomes "3" and then
                    // 3.0, and "2.5" becomes 2.5.
                    doubleData = Double.parseDouble(data);
                }
                ShowWithdrawalsFeeBean bean = new ShowWithdrawalsFeeBean(jObj.getBoolean("success"), jObj.getString("errMsg"), doubleData);
                callbackListener.onSuccess(bean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }

    }

    /**
     * Reads success and errMsg into a WithdrawalsBean; as in doLoginData the try sits inside the
     * else branch with the same effect.
     */
    public static void doWithdrawalsResult(String jsonStr, CallbackListener callbackListener) {
        if (jsonStr == null || "".equals(jsonStr)) {
            callbackListener.onFailure("后台维护中...");
        } else {
            try {
                JSONObject jObj = new JSONObject(jsonStr);
                WithdrawalsBean withdrawalsBean = new WithdrawalsBean
                        (jObj.getBoolean("success"), jObj.getString("errMsg"));
                callbackListener.onSuccess(withdrawalsBean);
            } catch (JSONException e) {
                callbackListener.onFailure("后台维护中...");
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses a bare JSON array of loan subjects into a List of SubjectBean, filled through
     * setters, and passes the list itself to onSuccess.
     */
    public static void doSubjectListResult(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONArray jArr = new JSONArray(jsonStr);
                List<SubjectBean> subjects = new ArrayList<SubjectBean>();
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jobj = jArr.getJSONObject(i);
                    SubjectBean subjectBean = new SubjectBean();
                    subjectBean.setId(jobj.getLong("id"));
                    subjectBean.setTitle(jobj.getString("title"));

                    // Computes the amount still open for investment, for example amount 10000 and
                    // investAmount 2500 give 7500; this value is what goes into
                    // setMinInvestAmount, while the full amount goes into setAmount.
                    double avalibleAmut = jobj.getDouble("amount") - jobj.getDouble("investAmount");
                    // Nothing stops the difference from being negative or zero when investAmount
                    // equals or exceeds amount; it is stored as computed.
                    subjectBean.setMinInvestAmount(avalibleAmut);
                    subjectBean.setAmount(jobj.getDouble("amount"));

                    subjectBean.setAnnualRate(jobj.getDouble("annualRate"));
                    subjectBean.setTerm(jobj.getInt("term"));
                    subjectBean.setTermUnit(jobj.getInt("termUnit"));
                    subjectBean.setOrderNum(jobj.getString("orderNum"));
                    subjectBean.setRepaymentMethod(jobj.getInt("repaymentMethod"));
                    subjectBean.setFinishedRate(jobj.getInt("finishedRate"));
                    subjectBean.setValidityPeriodFormat(jobj.getString("validityPeriodFormat"));
                    subjectBean.setStatus(jobj.getInt("status"));
                    subjectBean.setPurpose(jobj.getString("purpose"));
                    subjectBean.setDescription(jobj.getString("description"));
                    subjects.add(subjectBean);
                }
                callbackListener.onSuccess(subjects);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Reads success and errMsg into an InvestBean.
     */
    public static void doInvestResult(String jsonStr, CallbackListener callbackListener) {
        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);
                InvestBean investBean = new InvestBean(
                        jObj.getBoolean("success"),
                        jObj.getString("errMsg"));
                callbackListener.onSuccess(investBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Builds a LastRecorderBean describing the last recharge payer; unlike most methods here, an
     * empty response counts as success and not as failure.
     */
    public static void doLastRechargeRecodeResult(String jsonStr, CallbackListener callbackListener) {
        LastRecorderBean lastRecorderBean = new LastRecorderBean();
        // A null or empty body means there is no earlier record, so the bean is marked firstAuth
        // true and sent to onSuccess with its payer fields left unset.
        if (jsonStr == null || "".equals(jsonStr)) {
            lastRecorderBean.setFirstAuth(true);
        } else {
            try {
                JSONObject jObj = new JSONObject(jsonStr);
                // firstAuth is set to false before the payer fields are read; if one of them is
                // missing the catch discards this bean, so that half-filled state never reaches
                // the listener.
                lastRecorderBean.setFirstAuth(false);
                lastRecorderBean.setPayerBankNo(jObj.getString("payerBankNo"));
                lastRecorderBean.setPayerCardNo(jObj.getString("payerCardNo"));
                lastRecorderBean.setPayerName(jObj.getString("payerName"));
                lastRecorderBean.setPayerBankName(jObj.getString("payerBankName"));
            } catch (JSONException e) {
                callbackListener.onFailure("后台维护中...");
                e.printStackTrace();
                // The return stops the shared onSuccess call below from running after a failure
                // has already been reported.
                return;
            }
        }
        callbackListener.onSuccess(lastRecorderBean);
    }

    /**
     * Copies a bank card lookup result, whose keys use snake_case, into a BankNameBean, with
     * card_type and ret_code read as ints.
     */
    public static void doGetBankNameResult(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);
                BankNameBean bankNameBean = new BankNameBean
                        (jObj.getString("bank_code")
                                , jObj.getString("bank_name")
                                , jObj.getInt("card_type")
                                , jObj.getInt("ret_code")
                                , jObj.getString("ret_msg")
                                , jObj.getString("sign")
                                , jObj.getString("sign_type"));

                callbackListener.onSuccess(bankNameBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Flattens the data array of investment records into InvestRecordBean items, mixing fields
     * from each record with fields from its nested subject object.
     */
    public static void doInvestmentRecordData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                ArrayList<InvestRecordBean> investRecordBeans = new ArrayList<>();
                JSONObject jObj = new JSONObject(jsonStr);

                JSONArray jArr = jObj.getJSONArray("data");

                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject recordJson = jArr.getJSONObject(i);
                    // Every record must carry a subject object; one record without it makes the
                    // whole list fail.
                    JSONObject subjectJson = recordJson.getJSONObject("subject");

                    // amount comes from the record itself while investAmount, term, termUnit and
                    // both rate forms come from the subject, so the two amounts can differ.
                    InvestRecordBean investRecordBean = new InvestRecordBean
                            (recordJson.getLong("createTime")
                                    , recordJson.getString("formatCreateTime")
                                    , subjectJson.getString("title")
                                    , subjectJson.getDouble("investAmount")
                                    , subjectJson.getInt("term")
                                    , subjectJson.getInt("termUnit")
                                    , subjectJson.getDouble("annualRate")
                                    , subjectJson.getString("annualRateStr")
                                    , recordJson.getDouble("amount"));

                    investRecordBeans.add(investRecordBean);
                }
                callbackListener.onSuccess(investRecordBeans);

            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Combines two values from two levels of the response into a GetInnerAccountFeeRateBean.
     */
    public static void doGetInnerAccountFeeRateData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);
                // allowWithdrawalAmount is read from the top level, but availableAmount only from
                // inside innerAccount, which must be a JSON object.
                JSONObject innerAccount = jObj.getJSONObject("innerAccount");
                GetInnerAccountFeeRateBean getInAccBean = new GetInnerAccountFeeRateBean
                        (jObj.getDouble("allowWithdrawalAmount")
                                , innerAccount.getDouble("availableAmount"));
                callbackListener.onSuccess(getInAccBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Reads version data from the nested data object into a GetAppVersionShowBean; versionCode is
     * an int and updateTime a long.
     */
    public static void doGetAppVersionShowData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);
                JSONObject data = jObj.getJSONObject("data");
                GetAppVersionShowBean getAppVerBean = new GetAppVersionShowBean
                        (data.getLong("updateTime")
                                , data.getInt("versionCode")
                                , data.getString("versionName")
                                , data.getString("appName")
                                , data.getString("downLoadUrl"));
                callbackListener.onSuccess(getAppVerBean);

            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }


    /**
     * Same flag-and-errMsg shape as doFindPwdData, producing a ResetDealPwdBean.
     */
    public static void doResetDealPwdData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                ResetDealPwdBean resetDealPwdBean = new ResetDealPwdBean
                        (jObj.getBoolean("flag")
                                , jObj.getString("errMsg"));

                callbackListener.onSuccess(resetDealPwdBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }


    }

    /**
     * Same five-field envelope and argument order as doVerifyNickNameData, producing a
     * checkRechargeNumBean.
     */
    public static void doCheckRechargeNumData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                checkRechargeNumBean checkRechargeNum_bean = new checkRechargeNumBean
                        (jObj.getBoolean("success")
                                , jObj.getString("errMsg")
                                , jObj.getString("otherMsg")
                                , jObj.getString("data")
                                , jObj.getString("spreadCode"));

                callbackListener.onSuccess(checkRechargeNum_bean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }

    }

    /**
     * Reads success and errMsg into an InsertAutoInvestmentBean.
     */
    public static void doInsertAutoInvestmentData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                InsertAutoInvestmentBean insertAutoInvestmentBean = new InsertAutoInvestmentBean
                        (jObj.getBoolean("success"), jObj.getString("errMsg"));

                callbackListener.onSuccess(insertAutoInvestmentBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }

    }

    /**
     * Copies eighteen top-level fields of an auto-investment setting into a ShowDataBean: amount,
     * ids and timestamps as longs, status, term bounds and investType as ints, annualRate as a
     * double, and the rest as strings.
     */
    public static void doShowData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                JSONObject jObj = new JSONObject(jsonStr);

                // amount is read with getLong, so a fractional value such as 100.5 comes back as
                // 100.
                ShowDataBean showDataBean = new ShowDataBean
                        (jObj.getLong("amount")
                                , jObj.getLong("updateTime")
                                , jObj.getLong("createTime")
                                , jObj.getLong("userId")
                                , jObj.getLong("id")
                                , jObj.getInt("status")
                                , jObj.getInt("minTerm")
                                , jObj.getInt("maxTerm")
                                , jObj.getInt("investType")
                                , jObj.getDouble("annualRate")
                                , jObj.getString("minValidityDate")
                                , jObj.getString("maxValidityDate")
                                , jObj.getString("password")
                                , jObj.getString("repayMethod")
                                , jObj.getString("formatMinValidityDate")
                                , jObj.getString("formatMaxValidityDate")
                                , jObj.getString("formatCreateTime")
                                , jObj.getString("formatUpdateTime"));

                callbackListener.onSuccess(showDataBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Builds a QueryAdenexaBean whose item list is filled only when the server reports success and
     * sends at least one item; in every other parsed case the list argument is null.
     */
    public static void doQueryAdenexaData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                callbackListener.onFailure("后台维护中...");
            } else {
                ArrayList<QueryAdenexa_DataBean> queryAdenexa_DataBeans = new ArrayList<>();
                JSONObject jobj = new JSONObject(jsonStr);

                QueryAdenexaBean queryAdenexaBean;

                // Short-circuit evaluation means data is checked only when success is true, so a
                // failed response may leave data out; a successful response without a data array
                // still throws and ends in onFailure.
                if (jobj.getBoolean("success") && jobj.getJSONArray("data").length() != 0) {

                    JSONArray jArr = jobj.getJSONArray("data");

                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jsonObject = jArr.getJSONObject(i);

                        QueryAdenexa_DataBean queryAdenexa_DataBean = new QueryAdenexa_DataBean
                                (jsonObject.getString("subject")
                                        , jsonObject.getString("description")
                                        , jsonObject.getLong("binaryId")
                                        , jsonObject.getLong("id"));

                        queryAdenexa_DataBeans.add(queryAdenexa_DataBean);
                    }

                    // The list is complete here because any item missing one of its four keys
                    // would already have thrown.
                    queryAdenexaBean = new QueryAdenexaBean
                            (jobj.getString("otherMsg")
                                    , jobj.getString("errMsg")
                                    , jobj.getBoolean("success")
                                    , queryAdenexa_DataBeans);
                } else {

                    // Reached when success is false or data is an empty array; in both cases the
                    // list is null rather than empty, so the listener must check for null.
                    queryAdenexaBean = new QueryAdenexaBean
                            (jobj.getString("otherMsg")
                                    , jobj.getString("errMsg")
                                    , jobj.getBoolean("success")
                                    , null);
                }
                // Both branches report through onSuccess, so a false success flag from the server
                // is not turned into onFailure.
                callbackListener.onSuccess(queryAdenexaBean);
            }
        } catch (JSONException e) {
            callbackListener.onFailure("后台维护中...");
            e.printStackTrace();
        }
    }

    /**
     * Parses one page of investments for a subject into a GetInvestmentListBySubjectBean. Unlike
     * every other method here it uses its own failure texts, one for load errors and one for an
     * empty result.
     */
    public static void doInvestmentListBySubjectData(String jsonStr, CallbackListener callbackListener) {

        try {
            if (jsonStr == null || "".equals(jsonStr)) {
                // An empty or null body uses this method's own load-failure text, which the catch
                // below uses too.
                callbackListener.onFailure("加载失败");
            } else {
                ArrayList<GetInvestmentListBySubject_DataBean> getInvestmentListBySubject_DataBeans = new ArrayList<>();
                JSONObject jobj = new JSONObject(jsonStr);
                // Both conditions must hold: data with 3 items but totalCount 0 fails, and so does
                // data with no items; data is read first, so a missing data key throws before
                // totalCount is checked.
                if (jobj.getJSONArray("data").length() != 0 && jobj.getInt("totalCount") != 0) {
                    JSONArray jArr = jobj.getJSONArray("data");

                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jsonObject = jArr.getJSONObject(i);

                        GetInvestmentListBySubject_DataBean getInvestmentListBySubject_DataBean = new GetInvestmentListBySubject_DataBean
                                (jsonObject.getLong("id")
                                        , jsonObject.getLong("investAmount")
                                        , jsonObject.getString("investorAccount")
                                        , jsonObject.getString("investorUserName")
                                        , jsonObject.getString("investorNickname")
                                        , jsonObject.getString("investAmountStr")
                                        , jsonObject.getString("investTime"));

                        getInvestmentListBySubject_DataBeans.add(getInvestmentListBySubject_DataBean);
                    }

                    GetInvestmentListBySubjectBean getInvestmentListBySubjectBean = new GetInvestmentListBySubjectBean
                            (jobj.getInt("pageNo")
                                    , jobj.getInt("pageSize")
                                    , jobj.getInt("totalCount")
                                    , getInvestmentListBySubject_DataBeans);

                    callbackListener.onSuccess(getInvestmentListBySubjectBean);
                } else {
                    // An empty result is sent to onFailure with the separate no-data text, so the
                    // listener can tell an empty page from a load error by the message alone.
                    callbackListener.onFailure("暂无数据");
                }
            }
        } catch (JSONException e) {
            // Any missing page field or item key lands here with the load-failure text, the same
            // one used for an empty body.
            callbackListener.onFailure("加载失败");
            e.printStackTrace();
        }
    }
}
