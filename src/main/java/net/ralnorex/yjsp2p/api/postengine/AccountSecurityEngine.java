/*
 * Fetches account security data with one parameterless GET on a background thread. It hands the
 * response text to the caller's Handler under a success code, or sends a failure code with no
 * payload if anything throws.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class AccountSecurityEngine extends Thread{
	private Handler handler;

	public AccountSecurityEngine(Handler mHandler) {
		this.handler = mHandler;
	}
	
	public void run() {
		// Thread.run does nothing when no Runnable was given, as here, so this call has no effect.
		super.run();
		Message msg = Message.obtain();
		try {
			String url = "https://www.lendapp.example/rest/accountSecurity";
			String result = HttpUtil.getRequest(url, false);
			msg.obj = result;
			msg.what = MsgCode.ACCOUNTSECURITY_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.ACCOUNTSECURITY_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
