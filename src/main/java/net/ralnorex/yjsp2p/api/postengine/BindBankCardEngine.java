/*
 * Binds or unbinds a bank card with one POST on a background thread, choosing the URL and form
 * fields from isBind. Both outcomes report under the same BINDBANKCARD success or failure code.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

@SuppressLint("HandlerLeak")
public class BindBankCardEngine extends Thread {
	private int id;
	private int user_id;
	private int isBind;
	private Handler handler;

	public BindBankCardEngine(int id, int user_id, int isBind, Handler handler) {
		this.id = id;
		this.user_id = user_id;
		this.isBind = isBind;
		this.handler = handler;
	}

	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {

			String url;
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", id + "");
			// isBind == 1: unbind the card; otherwise bind it for the user
			if (isBind == 1) {
				url = "https://www.lendapp.example/rest/noBindCard";
			} else {

				// Putting id again replaces the entry with the same value, so this branch sends
				// exactly two keys: id 7 and user_id 3 give {id=7, user_id=3}, while isBind 1 with
				// id 7 sends only {id=7}.
				map.put("id", id + "");
				map.put("user_id", user_id + "");
				url = "https://www.lendapp.example/rest/changeIsbind";
			}
			String result = HttpUtil.postRequest(url, map, true);
			msg.what = MsgCode.BINDBANKCARD_SUCC;
			msg.obj = result;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.BINDBANKCARD_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
