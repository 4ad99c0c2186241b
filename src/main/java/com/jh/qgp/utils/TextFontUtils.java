package com.jh.qgp.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * Puts the theme colour (R.color.qgp_theme) on text, buttons and bars.
 */
public class TextFontUtils {

	public static int getThemeColor(Context context) {
		return context.getResources().getColor(R.color.qgp_theme);
	}

	/** Theme-coloured text. */
	public static void getThemeId(Context context, TextView textView) {
		textView.setTextColor(getThemeColor(context));
	}

	/** A button in the theme colour with white text. */
	public static void getThemeIds(Context context, Button button) {
		button.setBackgroundColor(getThemeColor(context));
		button.setTextColor(context.getResources().getColor(R.color.white));
	}

	/** A bar (or any view) with the theme colour behind it. */
	public static void setViewBackByTheme(Context context, View view) {
		view.setBackgroundColor(getThemeColor(context));
	}
}
