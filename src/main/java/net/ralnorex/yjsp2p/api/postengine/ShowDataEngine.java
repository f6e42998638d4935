/*
 * Calls the showData endpoint with a POST that has no parameters, on a worker thread, and reports
 * the outcome to the caller's Handler. A success sends SHOWDATA_SUCC with the response text in
 * obj; a failure sends SHOWDATA_FAIL with no payload.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class ShowDataEngine extends Thread {
	private Handler handler;
	Message msg;

	public ShowDataEngine(Handler handler) {
		// The message is taken from the pool when the engine is built, before the thread starts,
		// and run then fills it in and sends it.
		msg = Message.obtain();
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		String url = "https://www.p2p-lending.example/rest/showData";
		try {
			Map<String, String> rawParams = new HashMap<String, String>();
			String result = HttpUtil.postRequest(url, rawParams, true);
			msg.what = MsgCode.SHOWDATA_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.SHOWDATA_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
