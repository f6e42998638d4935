/*
 * Fetches the app version info with a GET on a background thread and posts the reply text, or a
 * fail code with no payload, to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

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
		// One Message is obtained up front and sent from whichever branch runs.
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/getAppVersionShow";
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = MsgCode.GETAPPVERSIONSHOW_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETAPPVERSIONSHOW_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
