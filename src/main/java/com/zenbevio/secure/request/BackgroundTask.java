/*
 * Runs a task's background work on an executor and returns its result through a static Handler.
 * executeOnExecutor moves status from PENDING to RUNNING, calls onPreExecute on the caller's
 * thread, stores params in the worker and submits the future built around it. postResult later
 * sends the result as a MESSAGE_POST_RESULT message, and finish chooses the post-execute or cancel
 * callback before marking the task FINISHED.
 */
package com.zenbevio.secure.request;

import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {

	private static final int CORE_POOL_SIZE = 5;

	private static final int MAXIMUM_POOL_SIZE = 128;

	private static final ThreadFactory sThreadFactory = new TaskThreadFactory();

	private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue(10);

	/**
	 * Five core threads; threads above that are dropped after 1 second idle. The queue holds 10,
	 * and the pool grows toward 128 only once the queue is full. So 128 running plus 10 queued is
	 * 138 jobs, and under the default policy the 139th throws RejectedExecutionException.
	 */
	public static final Executor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS,
			sPoolWorkQueue, sThreadFactory);

	public static final Executor serialExecutor = new SerialExecutor();

	static final int MESSAGE_POST_RESULT = 1;

	private static final InternalHandler handler = new InternalHandler();

	private static volatile Executor defaultExecutor = serialExecutor;

	private volatile TaskStatus status = TaskStatus.PENDING;

	private final AtomicBoolean cancelled = new AtomicBoolean();

	final AtomicBoolean taskInvoked = new AtomicBoolean();

	private final ParamsCallable worker = new BackgroundWorker(this);

	private final FutureTask future = new TaskFuture(this, worker);

	void postResultIfNotInvoked(Object result) {
		if (!taskInvoked.get()) {
			postResult(result);
		}
	}

	final Object postResult(Object result) {
		Message message = handler.obtainMessage(MESSAGE_POST_RESULT, new TaskResult(this, result));
		message.sendToTarget();
		return result;
	}

	/**
	 * FINISHED is set only after the callback returns.
	 */
	final void finish(Object result) {
		if (isCancelled()) {
			onCancelledWithResult(result);
		} else {
			onPostExecute(result);
		}
		status = TaskStatus.FINISHED;
	}
	
	public final BackgroundTask executeOnExecutor(Executor exec, Object... params) {
		if (status != TaskStatus.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task: the task has already been executed "
						+ "(a task can be executed only once)");
			default:
				break;
			}
		}

		status = TaskStatus.RUNNING;
		onPreExecute();

		// Params are set before submission so the worker has them when it starts.
		worker.params = params;
		exec.execute(future);
		return this;
	}

	protected void onCancelledWithResult(Object result) {
		onCancelled();
	}

	/**
	 * The flag is set first, so finish takes the cancel path even when the future had already
	 * completed and this returns false.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		cancelled.set(true);
		return future.cancel(mayInterruptIfRunning);
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	public final BackgroundTask execute(Object... params) {
		return executeOnExecutor(defaultExecutor, params);
	}

	protected abstract Object doInBackground(Object... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Object result) {
	}
	
	protected void onProgressUpdate(Object... values) {
	}

	protected void onCancelled() {
	}
}
