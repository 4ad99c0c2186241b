package com.jh.common.bean;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;

/**
 * The signed-in user and the web client of the running app.
 */
public class ContextDTO {

	/** Thrown when the app has not started yet (AppSystem has no context). */
	public static class UnInitiateException extends Exception {
		public UnInitiateException(String message) {
			super(message);
		}
	}

	public static JHHttpClient getWebClient() throws UnInitiateException {
		if (AppSystem.getInstance().getContext() == null) {
			throw new UnInitiateException("the application has not started");
		}
		return new JHHttpClient();
	}

	public static String getUserId() {
		return ILoginService.getIntance().getLoginUserId();
	}

	public static String getUserName() {
		return ILoginService.getIntance().getLoginUserName();
	}
}
