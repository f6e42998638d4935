/*
 * Fetches a page of investment records for one status on a background thread. The status also
 * picks the message code: 1 and 3 have their own success codes. Any other value, including 5, uses
 * the settled-projects code.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 投资记录：状态 1 "已投项目",3 "回款项目",5"已结项目"
 */
public class InvestmentRecordEngine extends Thread {
	private int pageNo;
	private int pageSize;
	private int status;
	private Handler handler;

	public InvestmentRecordEngine(int pageNo, int pageSize, int status, Handler handler) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.status = status;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		int code;
		switch (status) {
		case 1:
			code = MsgCode.INVESTINGMONEY_SUCC;
			break;
		case 3:
			code = MsgCode.RETURNINGMONEY_SUCC;
			break;
		default:
			code = MsgCode.SETTLEMONEY_SUCC;
			break;
		}
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/investmentRecord?pageNo=" + pageNo
					+ "&pageSize=" + pageSize + "&status=" + status;
			String result = HttpUtil.getRequest(url, true);
			msg.obj = result;
			msg.what = code;
			handler.sendMessage(msg);
		} catch (Exception e) {
			// Failure sends the chosen success code plus one, so each failure code must sit
			// directly after its success code.
			msg.what = code + 1;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
