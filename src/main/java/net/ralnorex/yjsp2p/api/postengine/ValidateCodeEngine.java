/*
 * Posts a phone number and the image validation code to the phoneValidateCode endpoint on a worker
 * thread. It reports GETVALIDATECODE_SUCC with the response text, or GETVALIDATECODE_FAIL, to the
 * caller's Handler.
 */
package net.ralnorex.yjsp2p.api.postengine;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

public class ValidateCodeEngine extends Thread {
	private Handler handler;
	private String phone;
	private String imageValidateCode;

	public ValidateCodeEngine(String phone,String imageValidateCode, Handler handler) {
		this.handler = handler;
		this.phone = phone;
		this.imageValidateCode=imageValidateCode;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		try {
			Map<String, String> map = new HashMap<String, String>();
			// The phone number goes under the key phoneNo, not under the field name phone, while
			// the image code keeps its own name as its key.
			map.put("phoneNo", phone);
			map.put("imageValidateCode", imageValidateCode);
			String result = HttpUtil.postRequest(
					"https://www.p2p-lending.example/rest/phoneValidateCode", map, true);
			msg.obj = result;
			msg.what = MsgCode.GETVALIDATECODE_SUCC;
			handler.sendMessage(msg);
		} catch (Exception e) {
			msg.what = MsgCode.GETVALIDATECODE_FAIL;
			handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
