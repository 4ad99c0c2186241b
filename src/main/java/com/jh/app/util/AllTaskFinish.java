package com.jh.app.util;

/**
 * Told on the main thread when every task queued on an executor is done.
 */
public interface AllTaskFinish {
	void finish();
}
