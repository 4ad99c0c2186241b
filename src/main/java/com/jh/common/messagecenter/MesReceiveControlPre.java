/*
 * Each getInstance builds a new wrapper over the application context's preferences, so no activity
 * is held, and instances share state only through the file. Each setter commits one boolean key at
 * once.
 */
package com.jh.common.messagecenter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The message centre's switches (feedback and push messages), kept in the preferences
 * "messagecenter".
 */
public class MesReceiveControlPre {
	private final SharedPreferences preferences;

	private MesReceiveControlPre(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("messagecenter", Context.MODE_PRIVATE);
	}

	public static MesReceiveControlPre getInstance(Context context) {
		return new MesReceiveControlPre(context);
	}

	public void setFeedbackMessageEnable(boolean enable) {
		preferences.edit().putBoolean("feedbackMessage", enable).commit();
	}

	public void setPushMessageEnable(boolean enable) {
		preferences.edit().putBoolean("pushMessage", enable).commit();
	}
}
