package com.jh.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

/**
 * The page that follows the start page, when assets/appId.xml names one (key afterStartpage, an
 * activity class); none by default.
 */
public class AfterStartpageUtil {

	/**
	 * Starts the configured after-start page and returns true; false when none is configured or
	 * its class is missing, so the caller goes on to the main screen.
	 */
	public static boolean checkIsHaveAfterStartpage(Activity activity) {
		String page = AppSystem.getInstance().readXMLFromAssets("appId.xml", "afterStartpage");
		if (TextUtils.isEmpty(page)) {
			return false;
		}
		try {
			activity.startActivity(new Intent(activity, Class.forName(page)));
			return true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
