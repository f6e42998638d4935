/*
 * Fetches the attachments for a given id with a GET on a background thread. It forwards the reply
 * text, or a fail code with a null obj, to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 查询相关附件
 */
public class QueryAdenexaEngine extends Thread {
	private long id;
	private Handler handler;

	public QueryAdenexaEngine(long id, Handler handler) {
		this.id = id;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/queryAdenexa?id=" + id;
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = MsgCode.QUERYADENEXA_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.QUERYADENEXA_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
