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
			BackgroundTask.access$4100(task, get());
		} catch (Exception e) {
			BackgroundTask.access$4100(task, null);
		}
	}
}
