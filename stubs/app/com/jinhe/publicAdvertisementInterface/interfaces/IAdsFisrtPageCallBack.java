// Stand-in for the advertisement module's interface (an outside ad service, not in this
// repository): the start page's side of the ad load.
package com.jinhe.publicAdvertisementInterface.interfaces;

import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

public interface IAdsFisrtPageCallBack {
	void loadAdsSuccess(AdvertiseResponseDTO bean, String location);

	void loadAdsFailed(String err);
}
