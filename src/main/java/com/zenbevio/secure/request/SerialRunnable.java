/*
 * Runs a task, then always asks its executor to start the next one, even if the task throws.
 */
package com.zenbevio.secure.request;

class SerialRunnable implements Runnable {

	final SerialExecutor owner;

	final Runnable r;

	SerialRunnable(SerialExecutor owner, Runnable r) {
		this.owner = owner;
		this.r = r;
	}

	@Override
	public void run() {
		try {
			r.run();
		} finally {
			owner.scheduleNext();
		}
	}
}
