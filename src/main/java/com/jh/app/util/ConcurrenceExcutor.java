package com.jh.app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on up to n threads at once; the AllTaskFinish set on it is told on the main
 * thread each time no queued task is left.
 */
public class ConcurrenceExcutor {

	private static ConcurrenceExcutor instance;
	private final ExecutorService executor;
	private final AtomicInteger pending = new AtomicInteger();
	private volatile AllTaskFinish taskFinish;

	public ConcurrenceExcutor(int n) {
		executor = Executors.newFixedThreadPool(n, BaseTask.DAEMON);
	}

	public static synchronized ConcurrenceExcutor getInstance() {
		if (instance == null) {
			instance = new ConcurrenceExcutor(5);
		}
		return instance;
	}

	public void addTask(BaseTask task) {
		pending.incrementAndGet();
		task.execute(executor, new Runnable() {
			@Override
			public void run() {
				if (pending.decrementAndGet() == 0) {
					notifyFinish();
				}
			}
		});
	}

	/** When nothing is queued at this moment, the callback is told at once (on the main thread). */
	public void setTaskFinishCallBack(AllTaskFinish taskFinish) {
		this.taskFinish = taskFinish;
		if (pending.get() == 0) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (pending.get() == 0) {
						notifyFinish();
					}
				}
			});
		}
	}

	private void notifyFinish() {
		AllTaskFinish finish = taskFinish;
		if (finish != null) {
			finish.finish();
		}
	}
}
