package com.jh.qgp.goodssort.dto;

import java.util.List;

/**
 * One page of a category's goods.
 */
public class CategoryListResultCDTO {
	private List<CategoryGoodsResDTO> ComdtyList;

	public List<CategoryGoodsResDTO> getComdtyList() {
		return ComdtyList;
	}
}
