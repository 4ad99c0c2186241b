/*
 * Writes messages to the Android log at info level under the tag JH.
 */
package com.jh.util;

import android.util.Log;

public class LogUtil {

	public static void println(String message) {
		Log.i("JH", message);
	}
}
