/*
 * Places an investment by posting the amount, trade password and subject id as form fields on a
 * background thread. It then sends the reply text, or a fail code, to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 立即投资
 */
public class InvestEngine extends Thread {
	private String investmount;
	private String transpwd;
	private long id;
	private Handler handler;

	public InvestEngine(String investmount, String transpwd, long id, Handler handler) {
		this.investmount = investmount;
		this.transpwd = transpwd;
		this.id = id;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/invest";
			Map<String, String> map = new HashMap<String, String>();
			map.put("investmount", investmount);
			map.put("transpwd", transpwd);
			// The long id becomes decimal text; for example, 1001 becomes "1001".
			map.put("id", id + "");
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.INVEST_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.INVEST_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
