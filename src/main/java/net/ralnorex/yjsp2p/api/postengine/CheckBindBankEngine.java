/*
 * Posts an empty form to the bind-check URL on a background thread and passes the reply text, or a
 * failure code, to the Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class CheckBindBankEngine extends Thread {
	private Handler handler;

	public CheckBindBankEngine(Handler mHandler) {
		this.handler = mHandler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/checkBindBank";
			// The map is created empty and never filled, so postRequest gets a non-null map that
			// carries no caller data.
			Map<String, String> map = new HashMap<String, String>();
			String result = HttpUtil.postRequest(url, map, true);
			msg.obj = result;
			msg.what = MsgCode.CHECKBINDBANK_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.CHECKBINDBANK_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
