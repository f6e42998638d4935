/*
 * Names worker threads BackgroundTask #1, #2 and so on. An atomic counter gives concurrent calls
 * distinct numbers.
 */
package com.zenbevio.secure.request;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TaskThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "BackgroundTask #" + count.getAndIncrement());
	}
}
