package com.view.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last news JSON of each part, keyed by part id.
 */
public class SharePreferenceUtils {
    private final SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("news_part_data", Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        return new SharePreferenceUtils(context);
    }

    public void saveNewsData(String partId, String result) {
        preferences.edit().putString(partId, result).apply();
    }

    /** The part's JSON, null when none was kept. */
    public String getNewsData(String partId) {
        return preferences.getString(partId, null);
    }

    /** The JSON of every part kept. */
    public List<String> getAllNewsData() {
        List<String> all = new ArrayList<String>();
        for (Object value : preferences.getAll().values()) {
            all.add((String) value);
        }
        return all;
    }
}
