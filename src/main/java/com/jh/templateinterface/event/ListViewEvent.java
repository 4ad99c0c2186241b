package com.jh.templateinterface.event;

/**
 * Posted by a list view when a load has ended; loaded tells the host whether more can be paged.
 */
public class ListViewEvent {
	private boolean success;
	private boolean loaded;

	public ListViewEvent(String loc, int type) {
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
