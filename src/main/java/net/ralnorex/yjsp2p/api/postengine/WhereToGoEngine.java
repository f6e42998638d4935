/*
 * Calls the whereToGo endpoint with a GET on a worker thread and logs the answer. It then sends
 * WHERETOGO_SUCC with the response text, or WHERETOGO_FAIL, to the caller's Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 获取跳转去向
 * 
 * 
 */
public class WhereToGoEngine extends Thread {
	private Handler handler;

	public WhereToGoEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		String url = "https://www.p2p-lending.example/rest/whereToGo";
		try {
			String result = HttpUtil.getRequest(url, true);
			// The answer is logged at error level under the tag "whereToGo=" before it is handed
			// on.
			Log.e("whereToGo=", result);
			msg.obj = result;
			msg.what = MsgCode.WHERETOGO_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.WHERETOGO_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
