package com.jh.lbscomponentinterface.event;

import com.jh.lbscomponentinterface.CityInfoDto;

/** A city was picked in the city list. */
public class SelectCityEvent {
	private CityInfoDto cityInfo;

	public SelectCityEvent(CityInfoDto cityInfo) {
		this.cityInfo = cityInfo;
	}

	public CityInfoDto getCityInfo() {
		return cityInfo;
	}
}
