// Stand-in for the ad manager's interface (an outside ad service, not in this repository): a
// platform's ad settings.
package com.jh.admanagerinterface.dto;

public class PlatformADDto {
	private String adappid;
	private String adId;

	public PlatformADDto(String adappid, String adId) {
		this.adappid = adappid;
		this.adId = adId;
	}

	public String getAdappid() {
		return adappid;
	}

	public String getAdId() {
		return adId;
	}
}
