/*
 * Checks a phone number by placing it, URL-encoded, in the query string of a GET on a background
 * thread, then relays the reply or a failure code to the Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.net.URLEncoder;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class CheckPhoneEngine extends Thread {
	private String phoneNo;
	private Handler handler;

	public CheckPhoneEngine(String phoneNo, Handler handler) {
		this.phoneNo = phoneNo;
		this.handler = handler;
	}

	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/checkPhone?phoneNo="
					+ URLEncoder.encode(String.valueOf(phoneNo), "UTF-8");
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = MsgCode.CHECKPHONENO_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.CHECKPHONENO_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
