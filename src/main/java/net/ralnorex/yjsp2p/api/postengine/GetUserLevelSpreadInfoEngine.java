package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

/**
 * 获取用户推广信息
 */
public class GetUserLevelSpreadInfoEngine extends Thread {
	private Handler handler;

	public GetUserLevelSpreadInfoEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/getUserLevelSpreadInfo";
			String result = HttpUtil.getRequest(url, true);
			msg.obj = result;
			msg.what = 90;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 91;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
