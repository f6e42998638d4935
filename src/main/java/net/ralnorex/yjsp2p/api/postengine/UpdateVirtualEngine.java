/*
 * Calls the updateVirtual endpoint with a GET on a worker thread and logs the raw response. It
 * passes the response to the caller's Handler as UPDATEVIRTUAL_SUCC, or sends UPDATEVIRTUAL_FAIL
 * if anything in the try block throws.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

/**
 * 请求更新虚拟信息
 * 
 * 
 */
public class UpdateVirtualEngine extends Thread {
    	private Handler handler;

    	public UpdateVirtualEngine(Handler handler) {
    		this.handler = handler;
    	}

    	@Override
    	public void run() {
    		super.run();
    		Message msg = Message.obtain();
    		String url = "https://www.p2p-lending.example/rest/updateVirtual";
    		try {
    			String result = HttpUtil.getRequest(url, true);
    			// The response is written at error level under the tag "updateVirtual=" before it
    			// is handed on.
    			Log.e("updateVirtual=", result);
    			msg.obj = result;
    			msg.what = MsgCode.UPDATEVIRTUAL_SUCC;
    			handler.sendMessage(msg);
    		} catch (Exception e) {
    			msg.what = MsgCode.UPDATEVIRTUAL_FAIL;
    			handler.sendMessage(msg);
    			e.printStackTrace();
    		}
    	}
}
