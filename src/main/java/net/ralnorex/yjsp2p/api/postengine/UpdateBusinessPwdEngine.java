/*
 * Submits a new trading password under the key busipwd with a POST on a worker thread. It then
 * posts UPDATEBUSINESSPWD_SUCC with the response text, or UPDATEBUSINESSPWD_FAIL, to the caller's
 * Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 更改交易密码
 * 
 * 
 */
public class UpdateBusinessPwdEngine extends Thread {
	private String newBusPwd;
	private Handler handler;

	public UpdateBusinessPwdEngine(String newBusPwd, Handler handler) {
		this.newBusPwd = newBusPwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		// A fresh message is obtained on each run, so on the failure path obj is still null and
		// only what tells the receiver that the request failed.
		Message msg = Message.obtain();
		try {
			String url = "https://www.p2p-lending.example/rest/updatebusinesspwd";
			Map<String, String> rawParams = new HashMap<String, String>();
			rawParams.put("busipwd", newBusPwd);
			String result = HttpUtil.postRequest(url, rawParams, true);
			msg.obj = result;
			msg.what = MsgCode.UPDATEBUSINESSPWD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.UPDATEBUSINESSPWD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
