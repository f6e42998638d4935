/*
 * Keeps one 60-second countdown per slot number in a static registry, and reports each one-second
 * tick to whatever listener is attached. start clears the finished flag. finish runs on timeout or
 * when called directly: it cancels the timer, sets the flag and notifies the listener.
 */
package com.zenbevio.secure.widget;

import android.os.CountDownTimer;
import android.util.SparseArray;

/**
 * 短信重发倒计时（60 秒），按编号共用
 */
public class SendSmsTimeCount {

	public interface OnTimeTick {
		void onFinish();

		void onTick(long millisUntilFinished);
	}

	/**
	 * Lives as long as the process, so a countdown outlasts the dialog that started it, and a new
	 * listener can attach to a running count.
	 */
	private static final SparseArray<SendSmsTimeCount> counts = new SparseArray<SendSmsTimeCount>();

	private OnTimeTick listener;

	/**
	 * True until start is called, and again after finish.
	 */
	private boolean finish = true;

	private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			if (listener != null) {
				listener.onTick(millisUntilFinished);
			}
		}

		@Override
		public void onFinish() {
			SendSmsTimeCount.this.finish();
		}
	};

	/**
	 * synchronized so that two callers cannot create separate counts for the same slot.
	 */
	public static synchronized SendSmsTimeCount getTimeCount(int slot) {
		if (counts.get(slot) == null) {
			counts.put(slot, new SendSmsTimeCount());
		}
		return counts.get(slot);
	}

	public void start() {
		finish = false;
		timer.start();
	}

	public void finish() {
		timer.cancel();
		finish = true;
		if (listener != null) {
			listener.onFinish();
		}
	}

	public boolean isFinish() {
		return finish;
	}

	public void setTimeTickListener(OnTimeTick listener) {
		this.listener = listener;
	}
}
