/*
 * Reads screen measures from an activity's default display.
 */
package com.jh.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ViewUtils {

	/** The screen width in pixels. */
	public static int getScreenWidth(Activity activity) {
		// getMetrics fills this object in place with the default display's values.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
