package com.jh.common.app.util;

import android.content.Context;

import com.jh.common.app.application.AppSystem;

public class CommonUtils {
    /**
     * The app's colour theme, the themeIndex of assets/appId.xml; 0 when it names none.
     */
    public static int getThemeIndex(Context context) {
        try {
            return Integer.parseInt(AppSystem.getInstance().readXMLFromAssets("appId.xml", "themeIndex"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
