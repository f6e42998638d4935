/*
 * Asks the server whether an email is already registered, posting it as the email form field on a
 * background thread. The handler gets the reply text under the success code, or the fail code with
 * no obj on any exception.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 是否已存在邮箱
 */
public class IsExistEmailEngine extends Thread {
	private String email;
	private Handler handler;

	public IsExistEmailEngine(String email, Handler handler) {
		this.email = email;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/isExistEmail";
			Map<String, String> map = new HashMap<String, String>();
			map.put("email", email);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.ISEXISTEMAIL_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.ISEXISTEMAIL_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
