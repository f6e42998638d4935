/*
 * Runs on the thread of the Looper it was created with. It hands posted results to finish and code
 * 2 messages to onProgressUpdate.
 */
package com.zenbevio.secure.request;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {
	@SuppressWarnings({
		"unchecked", "RawUseOfParameterizedType"
	})
	@Override
	public void handleMessage(Message msg) {
		TaskResult result = (TaskResult) msg.obj;
		switch (msg.what) {
		case BackgroundTask.MESSAGE_POST_RESULT:
			// There is only one result
			result.task.finish(result.data[0]);
			break;
		case 2:
			result.task.onProgressUpdate(result.data);
			break;
		default:
			break;
		}
	}
}
