/*
 * Fetches one page of investments for a subject on a background thread and hands the reply text,
 * or a fail code, to the handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 投资详情
 */
public class GetInvestmentListBySubjectEngine extends Thread {
	private long id;
	private int pageNo;
	private int pageSize;
	private Handler handler;

	public GetInvestmentListBySubjectEngine(long id, int pageNo, int pageSize, Handler handler) {
		this.id = id;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			// The numbers are appended as decimal text. For example, id 42, page 1 and size 10
			// give ?id=42&pageNo=1&pageSize=10, so no encoding is needed.
			String url = "https://www.lendapp.example/rest/getInvestmentListBySubject?id=" + id
					+ "&pageNo=" + pageNo + "&pageSize=" + pageSize;
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = MsgCode.GETINVESTMENTLISTBYSUBJECT_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETINVESTMENTLISTBYSUBJECT_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
