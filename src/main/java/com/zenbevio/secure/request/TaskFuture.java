/*
 * FutureTask whose done hook posts a result if the worker never did. It passes null when get
 * throws, e.g. after cancellation.
 */
package com.zenbevio.secure.request;

import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask {

	final BackgroundTask task;

	TaskFuture(BackgroundTask task, ParamsCallable worker) {
		super(worker);
		this.task = task;
	}

	@Override
	protected void done() {
		try {
			task.postResultIfNotInvoked(get());
		} catch (Exception e) {
			task.postResultIfNotInvoked(null);
		}
	}
}
