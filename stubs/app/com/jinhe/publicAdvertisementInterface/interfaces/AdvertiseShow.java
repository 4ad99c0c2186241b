// Stand-in for the advertisement module's interface (an outside ad service, not in this
// repository): told when the module's ad view shows.
package com.jinhe.publicAdvertisementInterface.interfaces;

import android.widget.RelativeLayout;

public interface AdvertiseShow {
	void advertiseShowing(RelativeLayout view, int showTime);
}
