/*
 * Posts a mobile number and a code as form fields on a background thread, logs the raw reply at
 * error level, and relays the reply or a failure code to the Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class FindPwdEngine extends Thread {
	private String mobile;
	private String code;
	private Handler handler;

	public FindPwdEngine(String phoneNo, String validateCode, Handler handler) {
		this.handler = handler;
		this.mobile = phoneNo;
		this.code = validateCode;
	}

	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/findPwd";
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", mobile);
			map.put("code", code);
			String result = HttpUtil.postRequest(url, map, true);
			// The log call runs before the message is built, so on every success the reply text,
			// whatever it holds, also ends up in the device log.
			Log.e("findPwd=", result);
			msg.obj = result;
			msg.what = MsgCode.FINDPWD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.FINDPWD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}

	}
}
