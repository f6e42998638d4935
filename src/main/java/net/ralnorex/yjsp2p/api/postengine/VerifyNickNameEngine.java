/*
 * Checks a nickname by posting it under the key nickname on a worker thread. It reports
 * VERIFYNICKNAME_SUCC with the response text, or VERIFYNICKNAME_FAIL if the request throws, to the
 * caller's Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 校验昵称
 * 
 * 
 */
public class VerifyNickNameEngine extends Thread {
	private String nickname;
	private Handler handler;

	public VerifyNickNameEngine(String nickname, Handler handler) {
		this.nickname = nickname;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			Map<String, String> rawParams = new HashMap<String, String>();
			rawParams.put("nickname", nickname);
			String result = HttpUtil.postRequest(
					"https://www.p2p-lending.example/rest/checkNickname", rawParams,
					false);
			// A SUCC message means only that the request completed; whether the name was accepted
			// has to be read from the response text.
			msg.obj = result;
			msg.what = MsgCode.VERIFYNICKNAME_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.VERIFYNICKNAME_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
