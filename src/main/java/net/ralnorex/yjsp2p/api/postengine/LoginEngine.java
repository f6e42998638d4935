package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;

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
			map.put("name", phoneNo);
			map.put("pwd", password);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = 0;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 1;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
