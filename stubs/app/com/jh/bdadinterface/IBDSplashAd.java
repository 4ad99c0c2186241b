// Stand-in for the BD ad SDK's interface (an outside ad service, not in this repository).
package com.jh.bdadinterface;

import android.app.Activity;
import android.view.ViewGroup;

public interface IBDSplashAd {
	/** listener: the SDK's splash listener, may be null. */
	void showSplashAD(Activity activity, ViewGroup vContainer, Object listener, String adId, String adAppId);
}
