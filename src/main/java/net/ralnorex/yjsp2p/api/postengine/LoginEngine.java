/*
 * Logs in by posting the phone number and password on a background thread. The handler gets the
 * reply text under the success code, or the fail code when the request throws.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 登录
 */
public class LoginEngine extends Thread {
	private String phoneNo;
	private String password;
	private Handler handler;

	public LoginEngine(String phoneNo, String password, Handler handler) {
		this.phoneNo = phoneNo;
		this.password = password;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/login";
			Map<String, String> map = new HashMap<String, String>();
			// The form uses the field names name and pwd, not the Java field names.
			map.put("name", phoneNo);
			map.put("pwd", password);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.LOGIN_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.LOGIN_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
