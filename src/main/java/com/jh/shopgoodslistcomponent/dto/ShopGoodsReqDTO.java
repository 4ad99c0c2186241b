package com.jh.shopgoodslistcomponent.dto;

import java.io.Serializable;

/**
 * One page of a shop's goods: the shop's app id, the page index (from 1) and the page size.
 */
public class ShopGoodsReqDTO implements Serializable {
	private String AppId;
	private int PageIndex;
	private int PageSize;

	public ShopGoodsReqDTO(String appId, int pageIndex, int pageSize) {
		AppId = appId;
		PageIndex = pageIndex;
		PageSize = pageSize;
	}
}
