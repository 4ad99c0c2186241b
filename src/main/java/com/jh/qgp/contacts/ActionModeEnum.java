package com.jh.qgp.contacts;

/**
 * How a list load was started: first load, reload, next page (up) or refresh from the top (down).
 */
public enum ActionModeEnum {
	INIT_LOAD, RE_LOAD, UP_LOAD, DOWN_LOAD
}
