/*
 * Keeps one shared instance per application context, and cancels the previous toast before showing
 * the next one, so quick calls replace each other instead of queueing.
 */
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one showing.
 */
public class BaseToastV {

	private static BaseToastV instance;
	private final Context context;
	private Toast toast;

	private BaseToastV(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized BaseToastV getInstance(Context context) {
		// A different application context replaces the instance, which drops the reference to its
		// current toast.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new BaseToastV(context);
		}
		return instance;
	}

	public void showToastShort(String text) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
