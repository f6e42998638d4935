/*
 * Callable run inside a TaskFuture: it marks the task as invoked, runs doInBackground with the
 * stored params, and posts the outcome.
 */
package com.zenbevio.secure.request;

class BackgroundWorker extends ParamsCallable {

	final BackgroundTask task;

	BackgroundWorker(BackgroundTask task) {
		this.task = task;
	}

	@Override
	public Object call() throws Exception {
		task.taskInvoked.set(true);
		return task.postResult(task.doInBackground(params));
	}
}
