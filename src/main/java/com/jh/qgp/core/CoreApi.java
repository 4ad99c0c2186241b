package com.jh.qgp.core;

import com.pelmedor.lbscomponent.interfaces.LBSManager;

/**
 * What the qgp components take from the app around them.
 */
public class CoreApi {
	private static final CoreApi instance = new CoreApi();

	public static CoreApi getInstance() {
		return instance;
	}

	/** The code of the city-home component's cached city (its default city before any). */
	public String getCityCode() {
		return LBSManager.getInstance().getCacheCity().getCode();
	}
}
