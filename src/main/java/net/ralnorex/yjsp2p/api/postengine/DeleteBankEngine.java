/*
 * Deletes a bank card by posting its numeric id as a form field on a background thread, then sends
 * the reply text or a failure code to the Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

@SuppressLint("HandlerLeak")
public class DeleteBankEngine extends Thread {
	private int id;
	private Handler handler;

	public DeleteBankEngine(int id, Handler handler) {
		this.id = id;
		this.handler = handler;
	}

	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/deleteBankCard";
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id + "");
			String result = HttpUtil.postRequest(url, map, true);
			msg.what = MsgCode.DELETEBANKCARD_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			// The failure message carries only what, never the exception, so the cause of a
			// failure shows only in the printed stack trace.
			msg.what = MsgCode.DELETEBANKCARD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
