/*
 * Delegates to NetStatus.hasNet to tell whether a connected network exists.
 */
package com.jh.net;

import android.content.Context;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return NetStatus.hasNet(context);
	}
}
