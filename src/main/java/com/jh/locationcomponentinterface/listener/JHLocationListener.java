package com.jh.locationcomponentinterface.listener;

/** Told the name of the city the device is in. */
public interface JHLocationListener {
	void onReceiveCity(String cityName);
}
