/*
 * Calls the checkRechargeNum endpoint with a POST that has no parameters, on a worker thread. It
 * hands CHECKRECHARGENUM_SUCC with the response text, or CHECKRECHARGENUM_FAIL, to the caller's
 * Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class checkRechargeNumEngine extends Thread {
	private Handler handler;

	/**
	 * 请求检查充值条件
	 */
	public checkRechargeNumEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			// No parameters are added, so the map passed to the request stays empty.
			Map<String, String> map = new HashMap<String, String>();
			String result = HttpUtil.postRequest(
					"https://www.p2p-lending.example/rest/checkRechargeNum", map, true);
			msg.what = MsgCode.CHECKRECHARGENUM_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.CHECKRECHARGENUM_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
