package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;

public class ShowDataEngine extends Thread {
	private Handler handler;
	Message msg;

	public ShowDataEngine(Handler handler) {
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
			msg.what = 470;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 471;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
