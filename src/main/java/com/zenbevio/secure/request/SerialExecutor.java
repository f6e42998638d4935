/*
 * Queues runnables and hands them one at a time to the shared thread pool. active stays set after
 * dispatch, so later execute calls only queue until scheduleNext runs again.
 */
package com.zenbevio.secure.request;

import java.util.concurrent.Executor;

class SerialExecutor implements Executor {

	final CircularDeque tasks = new CircularDeque();

	Runnable active;

	protected synchronized void scheduleNext() {
		if ((active = (Runnable) tasks.pollFirst()) != null) {
			BackgroundTask.threadPoolExecutor.execute(active);
		}
	}

	@Override
	public synchronized void execute(final Runnable r) {
		tasks.addLast(new SerialRunnable(this, r));
		if (active == null) {
			scheduleNext();
		}
	}
}
