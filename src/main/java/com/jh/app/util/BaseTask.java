package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import com.jh.exception.JHException;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

/**
 * A piece of background work: doTask runs off the main thread, then success() or
 * fail(message) runs on the main thread. The run fails when doTask throws or calls
 * setSuccessFlag(false).
 */
public abstract class BaseTask {

	/** Worker threads that do not keep the process alive. */
	public static final ThreadFactory DAEMON = new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "task");
			t.setDaemon(true);
			return t;
		}
	};

	private volatile boolean successFlag = true;

	public abstract void doTask() throws JHException;

	/** Runs on the calling thread before the work is handed to the executor. */
	public void prepareTask() {
	}

	public void success() {
	}

	public void fail(String errorMessage) {
	}

	public void setSuccessFlag(boolean successFlag) {
		this.successFlag = successFlag;
	}

	/**
	 * Runs this task on the executor; done (may be null) runs on the main thread after
	 * success() or fail().
	 */
	public void execute(Executor executor, final Runnable done) {
		prepareTask();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String message = null;
				successFlag = true;
				try {
					doTask();
				} catch (JHException e) {
					message = e.getMessage();
					successFlag = false;
				} catch (RuntimeException e) {
					e.printStackTrace();
					message = e.getMessage();
					successFlag = false;
				}
				final String errorMessage = message;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						try {
							if (successFlag) {
								success();
							} else {
								fail(errorMessage);
							}
						} finally {
							if (done != null) {
								done.run();
							}
						}
					}
				});
			}
		});
	}
}
