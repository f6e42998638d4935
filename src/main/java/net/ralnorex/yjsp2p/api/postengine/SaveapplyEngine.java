package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;

/**
 * 提交姓名和身份证
 */
public class SaveapplyEngine extends Thread {
	private String name;
	private String idcard;
	private Handler handler;

	public SaveapplyEngine(String name, String idcard, Handler handler) {
		this.name = name;
		this.idcard = idcard;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/saveapply";
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", name);
			map.put("idcard", idcard);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = 290;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = 291;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
