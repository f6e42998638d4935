/*
 * Asks the server, in one POST on a worker thread, to send a verification mail to the given
 * address, and forwards the raw reply to the Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 发送邮箱验证邮件
 */
public class SendEmailMessageEngine extends Thread {
	private String email;
	private Handler handler;

	public SendEmailMessageEngine(String email, Handler handler) {
		this.email = email;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/sendEmailMessage";
			Map<String, String> map = new HashMap<String, String>();
			map.put("email", email);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.SENDEMAILMESSAGE_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			// On any exception msg.obj stays null, so receivers of SENDEMAILMESSAGE_FAIL get no
			// server text.
			msg.what = MsgCode.SENDEMAILMESSAGE_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
