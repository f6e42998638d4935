/*
 * Posts the login password it was given, under the key oldloginpwd, on a background thread and
 * relays the raw reply or a failure code to the Handler. No part of the reply is examined before
 * it is sent on.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class CheckOldLoginPwdEngine extends Thread {
	private String oldLogPwd;
	private Handler handler;

	public CheckOldLoginPwdEngine(String oldLogPwd, Handler handler) {
		this.oldLogPwd = oldLogPwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/checkOldloginpwd";
			Map<String, String> map = new HashMap<String, String>();
			// The value is sent as given; null or empty input is not rejected here.
			map.put("oldloginpwd", oldLogPwd);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.CHECKOLDLOGINPWD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.CHECKOLDLOGINPWD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
