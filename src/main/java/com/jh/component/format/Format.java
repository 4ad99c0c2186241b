package com.jh.component.format;

/**
 * One entry of the format config: a layout type and the activity class of its main screen.
 */
public class Format {
	private final String activity;

	public Format(String activity) {
		this.activity = activity;
	}

	public String getActivity() {
		return activity;
	}
}
