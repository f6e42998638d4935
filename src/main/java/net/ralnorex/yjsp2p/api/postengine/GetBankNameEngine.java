/*
 * Looks up the bank name for a card number with a GET on a background thread, posting the reply
 * text or a fail code to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.net.URLEncoder;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 获取银行名称
 */
public class GetBankNameEngine extends Thread {
	private String card_no;
	private Handler handler;

	public GetBankNameEngine(String card_no, Handler handler) {
		this.card_no = card_no;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			// The number is URL-encoded as UTF-8; String.valueOf turns a null number into the text
			// "null".
			String url = "https://www.lendapp.example/rest/getBankName?card_no="
					+ URLEncoder.encode(String.valueOf(card_no), "UTF-8");
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = MsgCode.GETBANKNAME_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETBANKNAME_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
