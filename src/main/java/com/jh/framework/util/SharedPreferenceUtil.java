/*
 * Wraps one preferences file; reads go straight to it and each save commits at once.
 */
package com.jh.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preference file; opened for writing when edit is true.
 */
public class SharedPreferenceUtil {

	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public SharedPreferenceUtil(Context context, String name, int mode, boolean edit) {
		prefs = context.getSharedPreferences(name, mode);
		if (edit) {
			editor = prefs.edit();
		}
	}

	public String loadStringKey(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void saveStringKey(String key, String value) {
		// When built with edit false, the editor is made on the first save and then reused.
		if (editor == null) {
			editor = prefs.edit();
		}
		editor.putString(key, value).commit();
	}
}
