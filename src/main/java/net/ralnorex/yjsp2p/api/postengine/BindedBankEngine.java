package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

public class BindedBankEngine extends Thread {
	private Handler handler;

	public BindedBankEngine(Handler mHandler) {
		this.handler = mHandler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/listBankCard";
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = 300;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 301;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
