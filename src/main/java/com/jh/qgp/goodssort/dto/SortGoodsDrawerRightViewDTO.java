package com.jh.qgp.goodssort.dto;

import java.util.List;

/**
 * The goods list of one category on the drawer's right side: its state (1 to 8, see
 * GoodsSortDrawerModel.DrawerGoodsListStatus), the page reached, whether more pages may follow, the goods.
 */
public class SortGoodsDrawerRightViewDTO {
	private String sortId;
	private int sortIdState;
	private int pageIndex;
	private boolean loadMore;
	private List<CategoryGoodsResDTO> goodsList;

	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public int getSortIdState() {
		return sortIdState;
	}

	public void setSortIdState(int sortIdState) {
		this.sortIdState = sortIdState;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public boolean isLoadMore() {
		return loadMore;
	}

	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}

	public List<CategoryGoodsResDTO> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<CategoryGoodsResDTO> goodsList) {
		this.goodsList = goodsList;
	}
}
