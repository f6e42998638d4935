/*
 * Requests the bank card list with a GET, passing true as the second HttpUtil argument, and
 * reports the reply text to the Handler under the BANKLIST codes.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class BankListEngine extends Thread {
	private Handler handler;

	public BankListEngine(Handler mHandler) {
		this.handler = mHandler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/listBankCard";
			// Any exception thrown here skips the success message and sends only BANKLIST_FAIL.
			String result = HttpUtil.getRequest(url, true);
			msg.obj = result;
			msg.what = MsgCode.BANKLIST_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.BANKLIST_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
