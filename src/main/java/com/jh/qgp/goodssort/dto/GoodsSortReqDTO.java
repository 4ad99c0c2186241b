package com.jh.qgp.goodssort.dto;

/**
 * Request of the category tree.
 */
public class GoodsSortReqDTO {
	private String AppId;

	public void setAppId(String appId) {
		AppId = appId;
	}
}
