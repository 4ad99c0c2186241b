/*
 * ShopGoodsListController writes the mode, goods and hasMore here. getShopGoodsReqDTO combines the
 * app id with the paging fields into the request body.
 */
package com.jh.shopgoodslistcomponent;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;
import com.jh.shopgoodslistcomponent.dto.ShopGoodsReqDTO;

import java.util.List;

/**
 * The shop goods list's state: the page being loaded, the load mode, the last page of goods and
 * whether more pages may follow.
 */
public class ShopGoodsListModel extends IBaseModel {
	/**
	 * Sent as the page size and also used as the hasMore threshold: a shorter page ends paging.
	 */
	public static final int PAGE_SIZE = 20;
	/**
	 * Static, so it is shared by all instances and lasts beyond any one list. The controller
	 * resets it to 1 on init and pull-down.
	 */
	public static int pageIndex = 1;

	private ActionModeEnum mode;
	private List<CommodityListDTO> goodListResDTOs;
	private boolean hasMore;

	public ShopGoodsReqDTO getShopGoodsReqDTO() {
		// Built new on each call from the current pageIndex; for example, page 3 sends PageIndex 3
		// and PageSize 20.
		return new ShopGoodsReqDTO(AppSystem.getInstance().getAppId(), pageIndex, PAGE_SIZE);
	}

	public ActionModeEnum getMode() {
		return mode;
	}

	public void setMode(ActionModeEnum mode) {
		this.mode = mode;
	}

	public List<CommodityListDTO> getGoodListResDTOs() {
		return goodListResDTOs;
	}

	public void setGoodListResDTOs(List<CommodityListDTO> goodListResDTOs) {
		this.goodListResDTOs = goodListResDTOs;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
