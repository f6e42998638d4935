/*
 * Fetches the user's referral info on a background thread. The handler receives the reply text
 * with the success code, or the fail code and no payload if the request throws.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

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
			msg.what = MsgCode.GETUSERLEVELSPREADINFO_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETUSERLEVELSPREADINFO_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
