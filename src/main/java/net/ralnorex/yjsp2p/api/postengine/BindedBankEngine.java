/*
 * Fetches the bank card list by GET with false as the second HttpUtil argument, at the same URL
 * BankListEngine uses with true, and reports under the BINDEDBANK codes.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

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
			msg.what = MsgCode.BINDEDBANK_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.BINDEDBANK_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
