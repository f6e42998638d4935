/*
 * Calls the statInvestInfo endpoint with a POST that has no parameters, on a worker thread. The
 * result goes to the caller's Handler as STATINVESTINFO_SUCC with the response text, or as
 * STATINVESTINFO_FAIL when the request throws.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 获取投资统计信息
 * 
 * 
 */
public class StatInvestInfoEngine extends Thread {
	private Handler handler;

	public StatInvestInfoEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.p2p-lending.example/rest/statInvestInfo";
			Map<String, String> rawParams = new HashMap<String, String>();
			// This call passes false as the third argument, as the nickname check does; the other
			// requests in these files pass true.
			String result = HttpUtil.postRequest(url, rawParams, false);
			msg.what = MsgCode.STATINVESTINFO_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.STATINVESTINFO_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
