package com.jh.qgp.core;

/**
 * What the qgp components take from the app around them.
 */
public class CoreApi {
	/** Code of the city-home component's default city (北京) */
	private static final String DEFAULT_CITY_CODE = "110100";
	private static final CoreApi instance = new CoreApi();

	public static CoreApi getInstance() {
		return instance;
	}

	/** The code of the user's city. */
	public String getCityCode() {
		return DEFAULT_CITY_CODE;
	}
}
