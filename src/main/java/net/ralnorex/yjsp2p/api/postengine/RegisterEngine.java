/*
 * Registers a user by posting the phone number, password, code, nickname and referral code as form
 * fields on a background thread. It then passes the reply text, or a fail code, to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 注册
 */
public class RegisterEngine extends Thread {
	private String phoneNo;
	private String password;
	private String code;
	private String nickname;
	private String spreadCode;
	private Handler handler;

	public RegisterEngine(String phoneNo, String password, String code, String nickname, String spreadCode, Handler handler) {
		this.phoneNo = phoneNo;
		this.password = password;
		this.code = code;
		this.nickname = nickname;
		this.spreadCode = spreadCode;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		// Callers use start() so the network call runs off their own thread; the handler then
		// delivers the message on its own looper.
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/register";
			Map<String, String> map = new HashMap<String, String>();
			map.put("phoneNo", phoneNo);
			map.put("password", password);
			map.put("code", code);
			map.put("nickname", nickname);
			map.put("spreadCode", spreadCode);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.REGISTER_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.REGISTER_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
