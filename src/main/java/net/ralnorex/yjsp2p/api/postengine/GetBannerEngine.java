package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

/**
 * 获取主页面 banner
 */
public class GetBannerEngine extends Thread {
	private Handler handler;

	public GetBannerEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/getBanner";
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = 60;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 61;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
