package com.jh.collect.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * Collects usage data: each record (time, page, action, and the ad id when there is one) is
 * appended, one line each, to the preferences "datacollect" (key "records") until it is sent.
 */
public class DataCollectManager {

	/** The user entered the page with this code. */
	public static void collectDataEntrancePager(String page) {
		collectData(page, "enter", null);
	}

	/** The user left the page with this code. */
	public static void collectDataExitPager(String page) {
		collectData(page, "exit", null);
	}

	public static synchronized void collectData(String page, String action, String adId) {
		SharedPreferences preferences = AppSystem.getInstance().getContext()
				.getSharedPreferences("datacollect", Context.MODE_PRIVATE);
		String record = System.currentTimeMillis() + " " + page + " " + action + (adId == null ? "" : " " + adId);
		preferences.edit().putString("records", preferences.getString("records", "") + record + "\n").commit();
	}
}
