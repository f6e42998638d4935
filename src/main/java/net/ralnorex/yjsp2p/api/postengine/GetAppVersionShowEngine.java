package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

/**
 * 获取版本信息
 */
public class GetAppVersionShowEngine extends Thread {
	private Handler handler;

	public GetAppVersionShowEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/getAppVersionShow";
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = 430;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 431;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
