// Stand-in for the advertisement module's interface (an outside ad service, not in this
// repository): the ad it loaded for a place.
package com.jinhe.publicAdvertisementInterface.bean;

public class AdvertiseResponseDTO {
	private String ADId;
	private String ADName;

	public AdvertiseResponseDTO(String adId, String adName) {
		ADId = adId;
		ADName = adName;
	}

	public String getADId() {
		return ADId;
	}

	public String getADName() {
		return ADName;
	}
}
