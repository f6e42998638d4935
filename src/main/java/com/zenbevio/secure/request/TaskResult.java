/*
 * Pairs a BackgroundTask with the varargs data to deliver for it, stored as given.
 */
package com.zenbevio.secure.request;

class TaskResult {

	final BackgroundTask task;

	final Object[] data;

	TaskResult(BackgroundTask task, Object... data) {
		this.task = task;
		this.data = data;
	}
}
