/*
 * Opens login_prefs through AppSystem's context on each call, so the context must already be set;
 * nothing is cached. The notify key is written at once with commit, and getAccount gives null when
 * no account was stored.
 */
package com.jh.common.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * The login store: what the sign-in keeps about the user and the start's notify key.
 */
public class SharedPreferencesUtil {

	public static final String PREFS = "login_prefs";
	public static final String NOTIFYKEY = "notifykey";
	public static final String ACCOUNT = "account";
	private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

	public static SharedPreferencesUtil getInstance() {
		return instance;
	}

	private SharedPreferences prefs() {
		return AppSystem.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void saveNotifykey(String notifykey) {
		prefs().edit().putString(NOTIFYKEY, notifykey).commit();
	}

	public String getAccount() {
		return prefs().getString(ACCOUNT, null);
	}
}
