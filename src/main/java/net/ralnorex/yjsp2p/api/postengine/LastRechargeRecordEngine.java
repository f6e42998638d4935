/*
 * Fetches the latest recharge record on a background thread and posts the reply text, or a fail
 * code, to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 充值记录
 */
public class LastRechargeRecordEngine extends Thread {
	private long id;
	private Handler handler;

	public LastRechargeRecordEngine(long id, Handler handler) {
		this.id = id;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			// The id is sent as the userId query parameter.
			String url = "https://www.lendapp.example/rest/lastRechargeRecord?userId=" + id;
			String result = HttpUtil.getRequest(url, true);
			msg.obj = result;
			msg.what = MsgCode.QUERYLASTRECHARGERECORD_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.QUERYLASTRECHARGERECORD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
