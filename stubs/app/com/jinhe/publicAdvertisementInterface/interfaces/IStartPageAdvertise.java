// Stand-in for the advertisement module's interface (an outside ad service, not in this
// repository): the start-page ad calls AdvertisementReflection makes on the module.
package com.jinhe.publicAdvertisementInterface.interfaces;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

public interface IStartPageAdvertise {
	RelativeLayout startLoadAdvertise(Activity activity, RelativeLayout view, AdvertiseShow show, View.OnClickListener click);

	void fillDataByFirstPage(RelativeLayout view, AdvertiseResponseDTO bean, String location);

	void clickAdvertise(RelativeLayout view);
}
