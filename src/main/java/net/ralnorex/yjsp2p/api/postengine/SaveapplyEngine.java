/*
 * Submits a name and an ID card number as the form fields name and idcard in one POST on a worker
 * thread, then reports the raw response or a failure to the Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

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
			// Both fields go into a HashMap, so their order in the encoded body is not fixed.
			map.put("name", name);
			map.put("idcard", idcard);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.SAVEAPPLY_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.SAVEAPPLY_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
