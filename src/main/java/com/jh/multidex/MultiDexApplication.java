package com.jh.multidex;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.common.app.application.AppSystem;
import com.jh.component.AppInit;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.multidex.event.MultiDexEvent;

/**
 * The application: sets AppSystem's context, starts Fresco, calls every AppInit the component
 * registry names, then sets dexLoad and posts MultiDexEvent.
 */
public class MultiDexApplication extends Application {

	public static volatile boolean dexLoad = false;

	@Override
	public void onCreate() {
		super.onCreate();
		dexLoad = false;
		AppSystem.getInstance().setContext(this);
		Fresco.initialize(this);
		ImplerControl registry = ImplerControl.getInstance();
		for (String component : registry.getComponents("AppInit")) {
			AppInit init = (AppInit) registry.getImpl(component, "AppInit", null);
			if (init != null) {
				init.initApp(this, component);
			}
		}
		dexLoad = true;
		EventControler.getDefault().post(new MultiDexEvent());
	}
}
