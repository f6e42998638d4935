/*
 * Posts the business password it was given, under the key oldbusinesspwd, on a background thread
 * and relays the raw reply or a failure code to the Handler. The reply is passed on uninspected,
 * so whether the check passed must be read from the response text.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class CheckOldBusinessPwdEngine extends Thread {
	private String oldBusPwd;
	private Handler handler;

	public CheckOldBusinessPwdEngine(String oldBusPwd, Handler handler) {
		this.oldBusPwd = oldBusPwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/checkOldBusinessPwd";
			Map<String, String> map = new HashMap<String, String>();
			// The value is sent as given; null or empty input is not rejected here.
			map.put("oldbusinesspwd", oldBusPwd);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.CHECKOLDBUSINESSPWD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.CHECKOLDBUSINESSPWD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
