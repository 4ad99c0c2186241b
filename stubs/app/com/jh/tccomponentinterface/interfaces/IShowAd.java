// Stand-in for the Tc ad SDK's interface (an outside ad service, not in this repository).
package com.jh.tccomponentinterface.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

public interface IShowAd {
	void splashAD(Activity activity, ViewGroup vContainer, String adAppId, String startAd);

	void bannerAD(Activity activity, ViewGroup vContainer, String adAppId, String bannerId);
}
