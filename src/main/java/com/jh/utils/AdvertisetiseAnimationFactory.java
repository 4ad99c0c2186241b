package com.jh.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 广告页的动画
 */
public class AdvertisetiseAnimationFactory {

	/**
	 * A move from (fromX, fromY) to (toX, toY) in pixels, lasting duration ms after startOffset ms.
	 */
	public static Animation createTranslateAnimation(long duration, long startOffset, float fromX, float toX,
			float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		return animation;
	}
}
