package com.pelmedor.lbscomponent.interfaces;

import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.callback.IResultDeal;
import com.jh.lbscomponentinterface.event.SelectCityEvent;

/** A picked city becomes the cached city and is told to the screen. */
public class OnResult {
	private static final OnResult instance = new OnResult();

	public static OnResult getInstance() {
		return instance;
	}

	public void onResult(IResultDeal deal, SelectCityEvent event) {
		CityInfoDto city = event.getCityInfo();
		LBSManager.getInstance().saveCacheCity(city);
		deal.setName(city.getName());
		deal.refresh(city.getCode());
	}
}
