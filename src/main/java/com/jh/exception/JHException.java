package com.jh.exception;

/**
 * The failure a task's work or a request ends with; its message reaches BaseTask.fail.
 */
public class JHException extends Exception {

	public JHException(String message) {
		super(message);
	}

	public JHException(String message, Throwable cause) {
		super(message, cause);
	}
}
