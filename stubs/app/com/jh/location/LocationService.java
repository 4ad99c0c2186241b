package com.jh.location;

import android.os.Handler;
import android.os.Looper;

import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the device's location service: a registered listener is told, on the main thread,
 * the city the system property "location.city" names, or nothing when it names none.
 */
public class LocationService {
	private static final LocationService instance = new LocationService();
	private final Set<JHLocationListener> listeners = new HashSet<JHLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static LocationService getInstance() {
		return instance;
	}

	public void registerListener(final JHLocationListener listener) {
		listeners.add(listener);
		final String city = System.getProperty("location.city");
		if (city != null) {
			handler.post(() -> {
				if (listeners.contains(listener)) {
					listener.onReceiveCity(city);
				}
			});
		}
	}

	public void unregisterListener(JHLocationListener listener) {
		listeners.remove(listener);
	}
}
