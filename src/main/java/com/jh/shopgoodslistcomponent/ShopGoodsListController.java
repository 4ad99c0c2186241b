/*
 * Each load updates the static ShopGoodsListModel.pageIndex, records the mode on the model, and
 * queues a GetShopDataTask. That task gets its request through initReqDto from the model. On
 * success the page replaces the model's goods list and hasMore is recomputed; on failure only the
 * event is posted. setmIBaseModel must be called before any load, because load dereferences
 * mModel.
 */
package com.jh.shopgoodslistcomponent;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;
import com.jh.shopgoodslistcomponent.dto.ShopGoodsReqDTO;
import com.jh.shopgoodslistcomponent.dto.ShopGoodsResDTO;
import com.jh.shopgoodslistcomponent.task.GetShopDataTask;

import java.util.List;

/**
 * Loads a page of the shop's goods into the model and posts a RefreshDataEvent when it ends.
 */
public class ShopGoodsListController {
	private Context mContext;
	/**
	 * Null when the one-argument constructor is used; it is handed to GetShopDataTask unchanged.
	 */
	private String bussinessCode;
	private ShopGoodsListModel mModel;

	public ShopGoodsListController(Context context) {
		this(context, null);
	}

	public ShopGoodsListController(Context context, String bussinessCode) {
		mContext = context;
		this.bussinessCode = bussinessCode;
	}

	public void setmIBaseModel(ShopGoodsListModel model) {
		mModel = model;
	}

	public void getInitInfo() {
		// Init and pull-down both restart at page 1. pageIndex is static, so every controller and
		// model shares it.
		ShopGoodsListModel.pageIndex = 1;
		load(ActionModeEnum.INIT_LOAD);
	}

	public void getInfoDown(Object arg) {
		ShopGoodsListModel.pageIndex = 1;
		load(ActionModeEnum.DOWN_LOAD);
	}

	public void getInfoUp(Object arg) {
		// The index is advanced before the request is built. A failed page-2 load therefore leaves
		// it at 2, and the next pull-up asks for page 3.
		ShopGoodsListModel.pageIndex++;
		load(ActionModeEnum.UP_LOAD);
	}

	private void load(ActionModeEnum mode) {
		mModel.setMode(mode);
		JHTaskExecutor.getInstance().addTask(new GetShopDataTask(mContext, bussinessCode,
				new IGetDataCallBack<ShopGoodsResDTO>() {
			@Override
			public void getDataSuccess(ShopGoodsResDTO result, String flag) {
				List<CommodityListDTO> list = result.getCommodityList();
				// A null list and an empty list both count as empty.
				boolean empty = list == null || list.isEmpty();
				// The list is stored even when null, replacing the previous page rather than
				// adding to it.
				mModel.setGoodListResDTOs(list);
				// Only a full page keeps paging open. With PAGE_SIZE 20, a page of 20 items gives
				// true and a page of 19 gives false.
				mModel.setHasMore(!empty && list.size() >= ShopGoodsListModel.PAGE_SIZE);
				// NO_DATA is posted only for an empty page; a non-empty page posts null in its
				// place.
				EventControler.getDefault().post(
						new RefreshDataEvent(true, empty ? RefreshDataEvent.NO_DATA : null));
			}

			@Override
			public void getDataFailed(String errmsg, String flag) {
				EventControler.getDefault().post(new RefreshDataEvent(false, errmsg));
			}
		}) {
			@Override
			public ShopGoodsReqDTO initReqDto() {
				// Builds the request from whatever static pageIndex is current when this is
				// called.
				return mModel.getShopGoodsReqDTO();
			}
		});
	}
}
