/*
 * Submits a new login password under the key loginpassword with a POST on a worker thread. It
 * reports UPDATELOGINPWD_SUCC with the response text, or UPDATELOGINPWD_FAIL, through the caller's
 * Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 更改登陆密码
 * 
 * 
 */
public class UpdateLoginPwdEngine extends Thread {
	private String newPwd;
	private Handler handler;

	public UpdateLoginPwdEngine(String newPwd, Handler handler) {
		this.newPwd = newPwd;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.p2p-lending.example/rest/updateloginpwd";
			Map<String, String> rawParams = new HashMap<String, String>();
			rawParams.put("loginpassword", newPwd);
			// The engine does not inspect the response, so SUCC means only that the request
			// returned, not what the server answered.
			String result = HttpUtil.postRequest(url, rawParams, true);
			msg.obj = result;
			msg.what = MsgCode.UPDATELOGINPWD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.UPDATELOGINPWD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
