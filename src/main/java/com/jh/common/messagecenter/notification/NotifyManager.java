package com.jh.common.messagecenter.notification;

/**
 * The message centre's notifications: whether a push notification rings and flashes.
 */
public class NotifyManager {
	private static final NotifyManager manager = new NotifyManager();
	private boolean soundAndLED = true;

	public static NotifyManager getManager() {
		return manager;
	}

	public void setSoundAndLED(boolean soundAndLED) {
		this.soundAndLED = soundAndLED;
	}
}
