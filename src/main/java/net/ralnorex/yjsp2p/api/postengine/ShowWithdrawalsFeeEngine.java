package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

/**
 * 显示提现手续费
 * 
 */
public class ShowWithdrawalsFeeEngine extends Thread {
	private Handler handler;
	private String amount;

	public ShowWithdrawalsFeeEngine(String amount, Handler handler) {
		this.amount = amount;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		String url = "https://www.p2p-lending.example/rest/showWithdrawalsFee?wiamount=";
		try {
			String result = HttpUtil.getRequest(url + amount, true);
			msg.obj = result;
			msg.what = 320;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 321;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
