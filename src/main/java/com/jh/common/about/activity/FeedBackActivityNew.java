package com.jh.common.about.activity;

/**
 * The feedback screen's switch: whether a feedback message rings and flashes.
 */
public class FeedBackActivityNew {
	public static boolean soundAndLED = true;
}
