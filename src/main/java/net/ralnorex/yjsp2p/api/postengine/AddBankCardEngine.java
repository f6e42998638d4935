/*
 * Adds a bank card by posting the four card fields, plus an empty description, as a form map on a
 * background thread. The reply text, or a failure code, goes to the Handler given at construction.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

@SuppressLint("HandlerLeak")
public class AddBankCardEngine extends Thread {
	private String bankAccount;
	private String bankName;
	private String bankBranchName;
	private String accountCity;
	private Handler handler;

	public AddBankCardEngine(String bankAccount, String bankName,
			String bankBranchName, String accountCity, Handler handler) {
		this.bankAccount = bankAccount;
		this.bankName = bankName;
		this.bankBranchName = bankBranchName;
		this.accountCity = accountCity;
		this.handler = handler;
	}

	public void run() {
		super.run();
		// Message.obtain returns a reset instance from the pool, so on the failure path obj is
		// still null and the handler must not read it as text.
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/addBankCard";
			Map<String, String> map = new HashMap<String, String>();
			map.put("bankAccount", bankAccount);
			map.put("bankName", bankName);
			map.put("bankBranchName", bankBranchName);
			map.put("accountCity", accountCity);
			// description is an empty string on every call, so the key is always present in the
			// form.
			map.put("description", "");
			String result = HttpUtil.postRequest(url, map, true);
			msg.what = MsgCode.ADDBANKCARD_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.ADDBANKCARD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
