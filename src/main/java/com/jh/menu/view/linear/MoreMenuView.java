package com.jh.menu.view.linear;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class MoreMenuView {

	/**
	 * A drawable (a BitmapDrawable for an image) read from an asset path, or null when it can't
	 * be read.
	 */
	public static Drawable formAssert(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				return Drawable.createFromResourceStream(context.getResources(), null, in, path);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
