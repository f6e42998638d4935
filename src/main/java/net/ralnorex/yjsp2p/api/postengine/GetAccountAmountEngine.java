package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

public class GetAccountAmountEngine extends Thread{
	private Handler handler;

	public GetAccountAmountEngine(Handler mHandler) {
		this.handler = mHandler;
	}
	
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/accountAmount";
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = 100;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 101;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
