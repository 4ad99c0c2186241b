/*
 * An eagerly created singleton that implements IOpenInterface; its one method tells callers that
 * InitAcitivity is the activity to start.
 */
package com.jh.startpage.openInterface;

import com.jh.startpage.activity.InitAcitivity;
import com.jh.startpageInterface.interfaces.IOpenInterface;

public class OpenInterface implements IOpenInterface {
	
	private static  OpenInterface openInterface = new OpenInterface();
	private  String TAG = "OpenInterface";
	
	private OpenInterface() {

	}

	/**
	 * The instance is built once, when the class is initialized, so every call returns the same
	 * object.
	 */
	public static  OpenInterface getInstance() {
		return openInterface;
	}

	@Override
	public Class<?> getStartActivity() {

		return InitAcitivity.class;
	}


}
