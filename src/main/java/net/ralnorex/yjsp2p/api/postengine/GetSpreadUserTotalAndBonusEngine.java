/*
 * Fetches the number of users this user has referred and the bonus earned, on a background thread.
 * It delivers the reply text under the success code, or the fail code with a null obj on any
 * exception.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 获取我推广的用户总数和我的奖金
 */
public class GetSpreadUserTotalAndBonusEngine extends Thread {
	private Handler handler;

	public GetSpreadUserTotalAndBonusEngine(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/getSpreadUserTotalAndBonus";
			String result = HttpUtil.getRequest(url, true);
			msg.obj = result;
			msg.what = MsgCode.GETSPREADUSERTOTALANDBONUS_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETSPREADUSERTOTALANDBONUS_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
