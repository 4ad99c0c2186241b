/*
 * Request body for one page of a category's goods. CategoryGoodsListActivity sets AppId,
 * CategoryId, AreaCode, PageIndex and PageSize. The filter and sort fields keep their Java
 * defaults (null or 0) unless their setters are called.
 */
package com.jh.qgp.goodssort.dto;

/**
 * Request of one page of a category's goods.
 */
public class CategoryGoodsReqMainDTO {
	private String AppId;
	private String CategoryId;
	private String AreaCode;
	private String ByAppId;
	private String OrderState;
	private int FieldSort;
	private double MaxPrice;
	private double MinPrice;
	/**
	 * One-based; CategoryGoodsListActivity starts at 1.
	 */
	private int PageIndex;
	private int PageSize;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public void setByAppId(String byAppId) {
		ByAppId = byAppId;
	}

	public void setOrderState(String orderState) {
		OrderState = orderState;
	}

	public void setFieldSort(int fieldSort) {
		FieldSort = fieldSort;
	}

	public void setMaxPrice(double maxPrice) {
		MaxPrice = maxPrice;
	}

	public void setMinPrice(double minPrice) {
		MinPrice = minPrice;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
}
