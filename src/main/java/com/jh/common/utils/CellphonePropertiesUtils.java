/*
 * Copies the width from the current display metrics of context's resources, so the result is a
 * snapshot that does not follow later rotation.
 */
package com.jh.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The phone's screen in pixels.
 */
public class CellphonePropertiesUtils {

	public static class Screen {
		public int widthPixels;
	}

	public static Screen getScreenPix(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Screen screen = new Screen();
		screen.widthPixels = metrics.widthPixels;
		return screen;
	}
}
