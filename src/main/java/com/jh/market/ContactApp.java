/*
 * Implements AppInit with an initApp that accepts the application and config string but does
 * nothing.
 */
package com.jh.market;

import android.app.Application;

import com.jh.component.AppInit;

public class ContactApp implements AppInit {
	
	private String initActivity = "com.jh.startpage.activity.InitAcitivity";
	
	@Override
	public void initApp(Application application, String config) {
		
	}

}
