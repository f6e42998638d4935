/*
 * Fetches a list of subjects with a GET on a background thread and posts the result text, or a
 * fail code, to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 标列表
 */
public class GetSubjectListByStatusEngine extends Thread {
	private int count;
	private Handler handler;

	public GetSubjectListByStatusEngine(int count, Handler handler) {
		this.count = count;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			// count goes into the query as decimal text; for example, 5 gives ?count=5.
			String url = "https://www.lendapp.example/rest/getSubjectListByStatus?count=" + count;
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = MsgCode.GETSUBJECTLIST_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETSUBJECTLIST_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
