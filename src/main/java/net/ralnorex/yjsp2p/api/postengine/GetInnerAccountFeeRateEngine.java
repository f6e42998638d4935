/*
 * Fetches the account management fee rate on a background thread and passes the reply text to the
 * handler, or the fail code when any exception occurs. Unlike the banner fetch, it passes true to
 * getRequest.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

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
			msg.what = MsgCode.GETINNERACCOUNTFEERATE_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETINNERACCOUNTFEERATE_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
