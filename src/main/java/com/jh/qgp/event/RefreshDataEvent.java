package com.jh.qgp.event;

/**
 * Posted when a goods list load ends: success, and a message (NO_DATA for an empty result, or
 * the failure text).
 */
public class RefreshDataEvent {
	public static final String NO_DATA = "NO_DATA";
	public static final String AUTO_DATA = "AUTO_DATA";

	private boolean success;
	private String errorMsg;

	public RefreshDataEvent(boolean success, String errorMsg) {
		this.success = success;
		this.errorMsg = errorMsg;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
