/*
 * Shows an optional progress dialog while a request runs, then dismisses it and dispatches the
 * JSON result. ret_code 000000 goes to onSuccess and anything else to onFailure, which by default
 * shows a short toast.
 */
package com.zenbevio.secure.request;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.util.CommonUtils;
import com.zenbevio.secure.widget.Progress;

import org.json.JSONObject;

public abstract class TransRequest extends BackgroundTask {

	public Context context;

	String message = "";

	private Dialog dialog;

	public TransRequest(Context context, int resId) {
		this.context = context;
		// resId 0 leaves message empty, so onPreExecute shows no dialog.
		if (resId != 0) {
			message = this.context.getString(resId);
		}
	}

	public TransRequest(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onPostExecute(Object result) {
		// doInBackground must return a JSONObject or null, or this cast throws ClassCastException.
		handleResponse((JSONObject) result);
	}

	protected void handleResponse(JSONObject response) {
		super.onPostExecute(response);
				
		if (dialog != null) {
			dialog.hide();
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		// A null result only closes the dialog; no callback runs.
		if (response != null) {
			String ret_code = response.optString("ret_code", "");
			String ret_msg = response.optString("ret_msg", "");
			if (ret_code.equals("000000")) {
				onSuccess(response);
			} else {
				onFailure(response, ret_code, ret_msg);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!CommonUtils.isEmpty(message)) {
			try {
				dialog = Progress.show(context, message);
			} catch (Exception e) {
			}
		}
	}
	
	public abstract void onSuccess(JSONObject response);

	public void onFailure(JSONObject response, String ret_code, String ret_msg) {
		// For example, code 100001 with message x shows "100001:x".
		CommonUtils.showToast(context, ret_code + ":" + ret_msg, Toast.LENGTH_SHORT);
	}
}
