package com.jh.multidex;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: lets Fresco start there (no native libraries).
 */
public class TestMultiDexApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		super.onCreate();
	}
}
