package com.jh.app.taskcontrol;

import com.jh.app.util.BaseTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app-wide task queue: tasks run on a shared pool of background threads.
 */
public class JHTaskExecutor {

	private static JHTaskExecutor instance;
	private final ExecutorService executor = Executors.newFixedThreadPool(3, BaseTask.DAEMON);

	public static synchronized JHTaskExecutor getInstance() {
		if (instance == null) {
			instance = new JHTaskExecutor();
		}
		return instance;
	}

	public void addTask(BaseTask task) {
		task.execute(executor, null);
	}
}
