package com.jh.lbscomponentinterface.event;

/** The current city was located; tag 0 means a city was found, obj holds it. */
public class CurrentCityEvent {
	private int tag;
	private Object obj;

	public CurrentCityEvent(int tag, Object obj) {
		this.tag = tag;
		this.obj = obj;
	}

	public int getTag() {
		return tag;
	}

	public Object getObj() {
		return obj;
	}
}
