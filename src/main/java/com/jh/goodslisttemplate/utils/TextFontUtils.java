package com.jh.goodslisttemplate.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The goods list template's theme colour on a price and its button.
 */
public class TextFontUtils {

	public static void getThemeId(Context context, TextView textView, ImageView imageView) {
		int color = com.jh.qgp.utils.TextFontUtils.getThemeColor(context);
		textView.setTextColor(color);
		imageView.setColorFilter(color);
	}
}
