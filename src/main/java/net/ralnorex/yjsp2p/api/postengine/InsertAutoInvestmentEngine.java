/*
 * Turns on automatic bidding. The investment rules go in the query string and the trade password
 * in the POST form, sent on a background thread. The reply text, or a fail code, is posted to the
 * handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 开启自动投标（repayMethod 已是 "repayMethod=1&repayMethod=2" 形式的参数串；交易密码在POST表单里）
 */
public class InsertAutoInvestmentEngine extends Thread {
	private String investType;
	private String amount;
	private String annualRate;
	private String minTerm;
	private String maxTerm;
	private String repayMethod;
	private String startTime;
	private String endTime;
	private String isOpen;
	private String password;
	private Handler handler;

	public InsertAutoInvestmentEngine(String investType, String amount,
			String annualRate, String minTerm, String maxTerm,
			String repayMethod, String startTime, String endTime,
			String isOpen, String password, Handler handler) {
		this.investType = investType;
		this.amount = amount;
		this.annualRate = annualRate;
		this.minTerm = minTerm;
		this.maxTerm = maxTerm;
		this.repayMethod = repayMethod;
		this.startTime = startTime;
		this.endTime = endTime;
		this.isOpen = isOpen;
		this.password = password;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			// Values are joined as given with no encoding, so they must already be URL-safe.
			// repayMethod is inserted bare after "&": for example, "repayMethod=1&repayMethod=2"
			// yields ...&maxTerm=12&repayMethod=1&repayMethod=2&startTime=...
			String url = "https://www.lendapp.example/rest/insertAutoInvestment?investType=" + investType
					+ "&amount=" + amount + "&annualRate=" + annualRate
					+ "&minTerm=" + minTerm + "&maxTerm=" + maxTerm + "&" + repayMethod
					+ "&startTime=" + startTime + "&endTime=" + endTime + "&isOpen=" + isOpen;
			Map<String, String> rawParams = new HashMap<String, String>();
			// String.valueOf sends a null password as the text "null" rather than leaving the
			// field out.
			rawParams.put("password", String.valueOf(password));
			String result = HttpUtil.postRequest(url, rawParams, true);
			msg.obj = result;
			msg.what = MsgCode.INSERTAUTOINVESTMENT_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.INSERTAUTOINVESTMENT_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
