/*
 * Fetches the simulated-coin balance on a background thread, posting the reply text under the
 * success code or the fail code if anything throws.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 获取模拟币余额
 */
public class QueryVirtualByIdEngine extends Thread {
	private Handler handler;

	public QueryVirtualByIdEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/queryVirtualById";
			String result = HttpUtil.getRequest(url, true);
			msg.obj = result;
			msg.what = MsgCode.QUERYVIRTUALBYID_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.QUERYVIRTUALBYID_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
