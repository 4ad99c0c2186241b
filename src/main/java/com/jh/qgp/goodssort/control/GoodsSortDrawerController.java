/*
 * Loads the paged goods list for one category in a drawer's right pane and keeps each category's
 * view state in drawerModel, keyed by category id. getGoodsList picks a cache, refresh or
 * next-page load. Each load builds a 20-item request from the stored state and passes it to
 * getNetDataInfo, whose callbacks route to getGoodsListSuccess or getGoodsListFailed. Those
 * handlers look the state up again by id, move it from its in-flight state to a settled one,
 * update the list, page and more-flag, and post a GoodsDrawerSortEvent. setmIBaseModel must run
 * before any load.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;
import com.jh.qgp.goodssort.event.GoodsDrawerSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel.DrawerGoodsListStatus;
import com.jh.qgp.goodssort.task.GetCategoryDataTask;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

public class GoodsSortDrawerController extends GoodsSortBaseController
{
	/**
	 * Holds the same model object as the base class, typed as the drawer model. It is null until
	 * setmIBaseModel runs.
	 */
	private GoodsSortDrawerModel drawerModel;

	public GoodsSortDrawerController(Context context)
	{
		super(context);
	}

	@Override
	public void setmIBaseModel(IBaseModel mIBaseModel)
	{
		super.setmIBaseModel(mIBaseModel);
		// Throws ClassCastException if the controller is given any model other than a
		// GoodsSortDrawerModel.
		drawerModel = (GoodsSortDrawerModel) mIBaseModel;
	}
	
	/** 
	 * @Description: 获取分类商品列表<br/>
	 */ 
	public void getGoodsList(BaseCategorySDTO categorydto,final int loadMode)
	{
		// Null when this category has never been loaded. The refresh and next-page paths then do
		// nothing.
		SortGoodsDrawerRightViewDTO sortGrowDTO = drawerModel.getSortInfoById(categorydto.getId());
		// LoadMode fields are plain ints compared with ==. A value other than 1, 2 or 3 does
		// nothing.
		if(loadMode == LoadMode.load_cache)
		{
			getCacheData(categorydto,sortGrowDTO);	
		}else if(loadMode == LoadMode.load_fresh)
		{
			getFreshData(sortGrowDTO);
		}else if(loadMode == LoadMode.load_more)
		{
			getMoreData(sortGrowDTO);
		}
	}

	/**
	 * 获取缓存数据
	 * 
	 * @param categorydto
	 * @param sortGrowDTO
	 */
	private void getCacheData(BaseCategorySDTO categorydto, SortGoodsDrawerRightViewDTO sortGrowDTO)
	{
		// If an entry already exists, the stored list is left untouched and no request is made.
		// The view shows what the model already holds.
		if(sortGrowDTO == null)
		{
			SortGoodsDrawerRightViewDTO newViewDTO = new SortGoodsDrawerRightViewDTO();
			newViewDTO.setSortId(categorydto.getId());
			newViewDTO.setSortIdState(DrawerGoodsListStatus.init_loading);
			newViewDTO.setPageIndex(1);
			// The entry is stored before the request goes out, so the reply handlers can find it
			// by id and see init_loading.
			drawerModel.setSortInfo(categorydto.getId(), newViewDTO);
			CategoryGoodsReqMainDTO goodListReqDTO = getCategoryGoodsReqInfo(newViewDTO);
			getNetDataInfo(goodListReqDTO,ActionModeEnum.INIT_LOAD);
		}
	}
	
	/**
	 * 刷新数据
	 * 
	 * @param sortGrowDTO
	 */
	private void getFreshData(SortGoodsDrawerRightViewDTO sortGrowDTO)
	{
		if(sortGrowDTO != null)
		{
			// A refresh restarts from page 1 and assumes more pages exist until the reply shows
			// fewer than 20 items.
			sortGrowDTO.setPageIndex(1); // 分页起始索引为1
			sortGrowDTO.setLoadMore(true);
			CategoryGoodsReqMainDTO goodListReqDTO = getCategoryGoodsReqInfo(sortGrowDTO);
			int state = sortGrowDTO.getSortIdState();
			// 由当前状态(2,3,4)转入对应的刷新状态(5,6,7)
			if(state == DrawerGoodsListStatus.hasdata_done)
			{
				sortGrowDTO.setSortIdState(DrawerGoodsListStatus.hasdata_upfresh);
			}else if(state == DrawerGoodsListStatus.nodata_done)
			{
				sortGrowDTO.setSortIdState(DrawerGoodsListStatus.nodata_upfresh);
			}else if(state == DrawerGoodsListStatus.nonetwork_done)
			{
				sortGrowDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_upfresh);
			}
			// If the state was none of the three done states, it is not changed. The INIT_LOAD
			// reply is then applied only if the state is already init_loading or one of the
			// upfresh states.
			getNetDataInfo(goodListReqDTO,ActionModeEnum.INIT_LOAD);
		}
	}
	
	/**
	 * 获取下一页数据
	 * 
	 * @param sortGrowDTO
	 */
	private void getMoreData(SortGoodsDrawerRightViewDTO sortGrowDTO)
	{
		// State 8 marks a next-page request in flight; an UP_LOAD reply is applied only in this
		// state, so a load_more meanwhile asks for nothing.
		if(sortGrowDTO != null && sortGrowDTO.getSortIdState() != DrawerGoodsListStatus.hasdata_downmore)
		{
			// The page is advanced before the request so the request carries the new index, for
			// example 2 becomes 3. A failed reply rolls it back.
			sortGrowDTO.setPageIndex(sortGrowDTO.getPageIndex() + 1); // 分页起始索引为1
			sortGrowDTO.setSortIdState(DrawerGoodsListStatus.hasdata_downmore);
			CategoryGoodsReqMainDTO goodListReqDTO = getCategoryGoodsReqInfo(sortGrowDTO);
			getNetDataInfo(goodListReqDTO,ActionModeEnum.UP_LOAD);
		}
	}

	/**
	 * The request DTO is captured by the callbacks so that its category id can find the entry
	 * again once the reply arrives.
	 */
	private void getNetDataInfo(final CategoryGoodsReqMainDTO goodListReqDTO, final ActionModeEnum actionModeEnum)
	{
		GetCategoryDataTask task = new GetCategoryDataTask(AppSystem.getInstance().getContext(), new IGetDataCallBack<CategoryListResultCDTO>() {

			@Override
			public void getDataSuccess(CategoryListResultCDTO result, String flag)
			{
				// A null result is handled as a failure with a fixed message.
				if(result != null)
				{
					// 获取到抽屉右边列表数据
					getGoodsListSuccess(goodListReqDTO.getCategoryId(),result.getComdtyList(),actionModeEnum);
				}else
				{
					getGoodsListFailed(goodListReqDTO.getCategoryId(),"获取分类商品列表失败",actionModeEnum);
				}
			}
			
			@Override
			public void getDataFailed(String errmsg, String flag)
			{
				getGoodsListFailed(goodListReqDTO.getCategoryId(),errmsg,actionModeEnum);

			}
		}, HttpUtils.getCategorytUrl(), "获取分类商品列表失败", CategoryListResultCDTO.class, false, null, goodListReqDTO);
		addTask(task);
	}
	
	/** 
	 * @Description: 获取商品列表失败<br/>
	 * @param errmsg
	 */ 
	private void getGoodsListFailed(String sortId, String errmsg,ActionModeEnum actionModeEnum)
	{
		// The entry is read again because its state may have changed since the request was sent.
		// Replies whose state no longer matches the action change nothing and post no event.
		SortGoodsDrawerRightViewDTO viewDTO= drawerModel.getSortInfoById(sortId);
		if(viewDTO != null)
		{
			int state = viewDTO.getSortIdState();
			if(ActionModeEnum.INIT_LOAD.equals(actionModeEnum))
			{
				if(state == DrawerGoodsListStatus.init_loading){
					viewDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_done);
					postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_FAIL));
				}else if(state == DrawerGoodsListStatus.hasdata_upfresh)
				{
					viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
					postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_FAIL));
				}else if(state == DrawerGoodsListStatus.nodata_upfresh)
				{
					// A refresh that fails from the no-data state lands in nonetwork_done, not
					// back in nodata_done.
					viewDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_done);
					postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_FAIL));
				}else if(state == DrawerGoodsListStatus.nonetwork_upfresh)
				{
					viewDTO.setSortIdState(DrawerGoodsListStatus.nonetwork_done);
					postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_FAIL));
				}
			}else if(ActionModeEnum.UP_LOAD.equals(actionModeEnum))
			{
				if(state == DrawerGoodsListStatus.hasdata_downmore){
					viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
					// Undoes the increment from getMoreData, for example page 3 back to 2, and
					// never goes below 1.
					viewDTO.setPageIndex(viewDTO.getPageIndex() > 1? viewDTO.getPageIndex() -1 : 1);
					postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_FAIL));
				}
			}
		}
	}

	/** 
	 * @Description: 获取到商品列表<br/>
	 * @param goodsList
	 */ 
	private void getGoodsListSuccess(String sortId,List<CategoryGoodsResDTO> goodsList,ActionModeEnum actionModeEnum)
	{
		SortGoodsDrawerRightViewDTO viewDTO= drawerModel.getSortInfoById(sortId);
		if(viewDTO != null)
		{
			int state = viewDTO.getSortIdState();
			// An empty page from a refresh keeps hasdata_done only when the state was
			// hasdata_upfresh. Every other refresh state ends in nodata_done.
			if(DataUtils.isListEmpty(goodsList))
			{
				if(ActionModeEnum.INIT_LOAD.equals(actionModeEnum))
				{
					if(state == DrawerGoodsListStatus.init_loading){
						viewDTO.setSortIdState(DrawerGoodsListStatus.nodata_done);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS_NODATA));
					}else if(state == DrawerGoodsListStatus.hasdata_upfresh)
					{
						viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS_NODATA));
					}else if(state == DrawerGoodsListStatus.nodata_upfresh)
					{
						viewDTO.setSortIdState(DrawerGoodsListStatus.nodata_done);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS_NODATA));
					}else if(state == DrawerGoodsListStatus.nonetwork_upfresh)
					{
						viewDTO.setSortIdState(DrawerGoodsListStatus.nodata_done);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS_NODATA));
					}
				}else if(ActionModeEnum.UP_LOAD.equals(actionModeEnum))
				{
					if(state == DrawerGoodsListStatus.hasdata_downmore){
						viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
						// An empty next page stops further paging. The page index is not rolled
						// back.
						viewDTO.setLoadMore(false);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS_NODATA));
					}
				}
			}else
			{
				// Matches the page size of 20 set in getCategoryGoodsReqInfo. A reply of 20 items
				// keeps paging on, while 7 items means this was the last page.
				if(goodsList.size() < 20)
				{
					viewDTO.setLoadMore(false);
				}else
				{
					viewDTO.setLoadMore(true);
				}
				if(ActionModeEnum.INIT_LOAD.equals(actionModeEnum))
				{
					if(state == DrawerGoodsListStatus.init_loading){
						viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
						// A refresh or first load replaces the whole list with this page.
						viewDTO.setGoodsList(goodsList);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS));
					}else if(state == DrawerGoodsListStatus.hasdata_upfresh)
					{
						viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
						viewDTO.setGoodsList(goodsList);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS));
					}else if(state == DrawerGoodsListStatus.nodata_upfresh)
					{
						viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
						viewDTO.setGoodsList(goodsList);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS));
					}else if(state == DrawerGoodsListStatus.nonetwork_upfresh)
					{
						viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
						viewDTO.setGoodsList(goodsList);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS));
					}
				}else if(ActionModeEnum.UP_LOAD.equals(actionModeEnum))
				{
					if(state == DrawerGoodsListStatus.hasdata_downmore){
						viewDTO.setSortIdState(DrawerGoodsListStatus.hasdata_done);
						// A next page is appended to the stored list in place.
						viewDTO.getGoodsList().addAll(goodsList);
						postEvent(new GoodsDrawerSortEvent(sortId, GoodsDrawerSortEvent.REQUEST_SUCCESS));
					}
				}
			}
		}
	}

	/** 
	 * @Description: 发送事件<br/>
	 * @param goodsDrawerSortEvent
	 */ 
	private void postEvent(GoodsDrawerSortEvent goodsDrawerSortEvent)
	{
		mEventHandler.post(goodsDrawerSortEvent);
	}

	/** 
	 * @Description: 获取分类数据请求参数<br/>
	 * @param viewDTO
	 * @return CategoryGoodsReqMainDTO
	 * @see GetCategoryDataTask
	 */ 
	private CategoryGoodsReqMainDTO getCategoryGoodsReqInfo(
			SortGoodsDrawerRightViewDTO viewDTO)
	{
		// Each request is built fresh from the stored view state. Only the category id and page
		// index vary between calls.
		CategoryGoodsReqMainDTO goodListReqDTO = new CategoryGoodsReqMainDTO();
		// This page size is also the threshold in getGoodsListSuccess for deciding whether more
		// pages remain.
		goodListReqDTO.setPageSize(20);
		goodListReqDTO.setAppId(AppSystem.getInstance().getAppId());
		goodListReqDTO.setCategoryId(viewDTO.getSortId());
		goodListReqDTO.setAreaCode(CoreApi.getInstance().getCityCode());
		goodListReqDTO.setFieldSort(0);
		goodListReqDTO.setMaxPrice(0.0);
		goodListReqDTO.setMinPrice(0.0);
		goodListReqDTO.setOrderState("1");
		goodListReqDTO.setPageIndex(viewDTO.getPageIndex());
		goodListReqDTO.setByAppId("00000000-0000-0000-0000-000000000000");
		return goodListReqDTO;
	}

	/**
	 * Values that getGoodsList accepts for its loadMode argument.
	 */
	public static class LoadMode
	{

		public static int load_cache = 1;
		public static int load_fresh = 2;
		public static int load_more = 3;
	}

}
