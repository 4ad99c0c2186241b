/*
 * A single static helper that reads the display width from the context's resources.
 */
package com.jh.recommendcomponent.utils;

import android.content.Context;

public class BaseUtils {
    /**
     * The screen width in px.
     */
    public static int getScreenPix(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
