/*
 * Submits a withdrawal with the amount and password the caller supplies, sent in a POST on a
 * worker thread. It then posts WITHDRAWAL_SUCC with the response text, or WITHDRAWAL_FAIL, to the
 * caller's Handler.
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
public class WithdrawEngine extends Thread {
	private Handler handler;
	private String getcash;
	private String getPwd;

	public WithdrawEngine(String getcash, String getPwd, Handler handler) {
		this.getcash = getcash;
		this.getPwd = getPwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("getcash", getcash);
			map.put("getPwd", getPwd);
			// This request goes to an .action path at the site root, while every other engine in
			// these files uses a path under rest.
			String result = HttpUtil.postRequest(
					"https://www.p2p-lending.example/appInsertWithdrawalsRecordAndApply.action",
					map, true);
			msg.what = MsgCode.WITHDRAWAL_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.WITHDRAWAL_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
