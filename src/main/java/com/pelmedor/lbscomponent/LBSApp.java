/*
 * Start-up hook for the component; initApp ignores its arguments and does nothing.
 */
package com.pelmedor.lbscomponent;

import android.app.Application;

import com.jh.component.AppInit;

public class LBSApp implements AppInit {

	@Override
	public void initApp(Application application, String config) {
	}
}
