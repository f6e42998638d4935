/*
 * Asks the server for the withdrawal fee on a given amount with a GET on a worker thread. It then
 * posts SHOWWITHDRAWALSFEE_SUCC with the response text, or SHOWWITHDRAWALSFEE_FAIL, to the
 * caller's Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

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
			// The amount is appended to the query exactly as given, so an amount of "100" requests
			// the URL ending in ?wiamount=100.
			String result = HttpUtil.getRequest(url + amount, true);
			msg.obj = result;
			msg.what = MsgCode.SHOWWITHDRAWALSFEE_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.SHOWWITHDRAWALSFEE_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
