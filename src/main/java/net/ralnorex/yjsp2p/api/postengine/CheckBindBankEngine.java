package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;

public class CheckBindBankEngine extends Thread {
	private Handler handler;

	public CheckBindBankEngine(Handler mHandler) {
		this.handler = mHandler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/checkBindBank";
			Map<String, String> map = new HashMap<String, String>();
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = 230;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 231;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
