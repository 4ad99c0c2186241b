package com.jh.component;

import android.app.Application;

/**
 * A component's start hook: the application calls each one the registry names, with the
 * component's name.
 */
public interface AppInit {
	void initApp(Application application, String config);
}
