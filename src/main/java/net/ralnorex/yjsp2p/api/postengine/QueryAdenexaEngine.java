package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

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
			msg.what = 490;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 491;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
