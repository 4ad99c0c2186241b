package com.jh.startpageInterface.event;

import android.content.Context;

/**
 * Posted once when the start services run, carrying the application context to the components
 * that wait for the app's start.
 */
public class OnCreateEvent {
	private String msg;
	private int code;
	private Context context;

	public OnCreateEvent(String msg, int code) {
		this.msg = msg;
		this.code = code;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
