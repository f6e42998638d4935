/*
 * Sends edited bank card details with a POST on a worker thread and tells the caller's Handler
 * whether the request completed. It sends UPDATEBANKCARDINFO_SUCC with the response text, or
 * UPDATEBANKCARDINFO_FAIL with no payload if anything in the request throws.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 更改银行卡信息
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class UpdateBankCardInfoEngine extends Thread {
	private Handler handler;
	private int bankId;
	private String bankName;
	private String accountCity;
	private String bankBranchName;

	/**
	 * The arguments come in the order bank id, account city, branch name, bank name. This differs
	 * from the field order, so callers must follow this signature and not the field list.
	 */
	public UpdateBankCardInfoEngine(int bankId, String accountCity,
			String bankBranchName, String bankName, Handler handler) {
		this.bankId = bankId;
		this.bankName = bankName;
		this.accountCity = accountCity;
		this.bankBranchName = bankBranchName;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			Map<String, String> map = new HashMap<String, String>();
			// The numeric id is sent as its decimal text, so 12 becomes "12".
			map.put("id", bankId + "");
			map.put("bankName", bankName);
			map.put("accountCity", accountCity);
			map.put("bankBranchName", bankBranchName);
			String result = HttpUtil.postRequest(
					"https://www.p2p-lending.example/rest/updateBankCardInfo", map, true);
			msg.what = MsgCode.UPDATEBANKCARDINFO_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.UPDATEBANKCARDINFO_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
