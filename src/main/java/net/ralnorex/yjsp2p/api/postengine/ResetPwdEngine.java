/*
 * Posts the new login password as the field password on its own thread and hands the raw response
 * to the Handler under RESETPWD_SUCC.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 重置登录密码
 */
public class ResetPwdEngine extends Thread {
	private String password;
	private Handler handler;

	public ResetPwdEngine(String password, Handler handler) {
		this.password = password;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/resetPwd";
			Map<String, String> map = new HashMap<String, String>();
			map.put("password", password);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.RESETPWD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			// Any exception from the request lands here, and msg.obj stays null for RESETPWD_FAIL,
			// so receivers get no server text.
			msg.what = MsgCode.RESETPWD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
