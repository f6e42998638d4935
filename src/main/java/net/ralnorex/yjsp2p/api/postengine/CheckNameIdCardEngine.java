/*
 * Posts a real name and ID number to the name/ID check endpoint on its own thread and reports back
 * through the handler. On success the message carries the response text in obj. On any exception
 * it carries only the fail code, with obj left null.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 检查姓名和身份证一致性
 */
public class CheckNameIdCardEngine extends Thread {
	private String realname;
	private String idcard;
	private Handler handler;

	public CheckNameIdCardEngine(String realname, String idcard, Handler handler) {
		this.realname = realname;
		this.idcard = idcard;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Thread.run does nothing when no target Runnable was given, so this call has no effect.
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/checkNameIdCard";
			Map<String, String> map = new HashMap<String, String>();
			map.put("realname", realname);
			map.put("idcard", idcard);
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.CHECKNAMEIdCARD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.CHECKNAMEIdCARD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
