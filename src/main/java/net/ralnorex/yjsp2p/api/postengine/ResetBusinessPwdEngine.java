/*
 * Sends the new deal password as the form field dealpassword in one POST on its own thread, which
 * the caller starts with start(), and reports to the given Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 重置交易密码
 */
public class ResetBusinessPwdEngine extends Thread {
	private String dealpassword;
	private Handler handler;

	public ResetBusinessPwdEngine(String dealpassword, Handler handler) {
		this.dealpassword = dealpassword;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/resetBusinessPwd";
			Map<String, String> map = new HashMap<String, String>();
			map.put("dealpassword", dealpassword);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			// The SUCC code only means a body came back; the server's answer in msg.obj is not
			// inspected here.
			msg.what = MsgCode.RESETDEALPWD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.RESETDEALPWD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
