package com.jh.eventControler;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: subscribers receive events in public onEventMainThread(SomeEvent).
 */
public class EventControler {

	private static final EventBus bus = new EventBus();

	public static EventBus getDefault() {
		return bus;
	}
}
