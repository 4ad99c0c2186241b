/*
 * Width and density helpers tied to the given context; getInstance returns a new wrapper on each
 * call, and dip2px converts through DensityUtil.
 */
package com.jh.goodslisttemplate.utils;

import android.content.Context;

import com.jh.util.DensityUtil;

public class BaseUtils {
	private final Context context;

	private BaseUtils(Context context) {
		this.context = context;
	}

	public static BaseUtils getInstance(Context context) {
		return new BaseUtils(context);
	}

	/** Screen width in pixels. */
	public int getScreenWidth() {
		// Read at each call, so it follows the current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
