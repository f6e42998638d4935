package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;

/**
 * 账户管理费率
 */
public class GetInnerAccountFeeRateEngine extends Thread {
	private Handler handler;

	public GetInnerAccountFeeRateEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/getInnerAccountFeeRate";
			String result = HttpUtil.getRequest(url, true);
			msg.obj = result;
			msg.what = 410;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 411;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
