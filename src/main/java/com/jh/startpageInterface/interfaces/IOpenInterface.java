package com.jh.startpageInterface.interfaces;

/**
 * The start-page component's open interface: names the activity that starts the app.
 */
public interface IOpenInterface {
	Class<?> getStartActivity();
}
