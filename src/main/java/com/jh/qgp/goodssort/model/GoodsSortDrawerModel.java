/*
 * Drawer model that hands selection and expand logic to a view model chosen by depth, and caches
 * right-panel data per category id. setGoodsSortInfo must be called before setLevelCount, because
 * setLevelCount builds the view model from the list held at that moment, and a null list makes the
 * view model constructor's addAll throw. For an unsupported level, or before setLevelCount, the
 * delegating getters return null.
 */
package com.jh.qgp.goodssort.model;

import android.support.v4.util.ArrayMap;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;

import java.util.ArrayList;

public class GoodsSortDrawerModel extends GoodsSortBaseModel {


    private ISortDrawerVM currentVM;
    /**
     * Cache of right-panel content keyed by category id; setSortInfo overwrites any earlier entry
     * for the same id.
     */
    private ArrayMap<String, SortGoodsDrawerRightViewDTO> goodslistMap = new ArrayMap<String, SortGoodsDrawerRightViewDTO>();

    public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst() {
        if(currentVM != null){
            return currentVM.getGoodsSortInfoFirst();
        }else {
            return null;
        }

    }


    @Override
    public void setLevelCount(int levelCount) {
        super.setLevelCount(levelCount);
        // A new view model is created on every call, so its current-selection pointers start empty
        // again.
        currentVM = GoodsSortDrawerFactory.createSortViewModel(goodsSortInfo,levelCount);
    }

    public BaseCategorySDTO getCurrentSelectedSortDTO() {
        if (currentVM != null) {
            return currentVM.getCurrentSelectedSortDTO();
        }
        return null;
    }

    public SortGoodsDrawerRightViewDTO getSortInfoById(String sortId) {
        return goodslistMap.get(sortId);
    }

    public void setSortInfo(String sortId, SortGoodsDrawerRightViewDTO newViewDTO) {
        goodslistMap.put(sortId, newViewDTO);
    }

    public boolean isClickSameItem(BaseCategorySDTO dto) {
        // dto must not be null; when nothing is selected yet the result is false, since equals is
        // called on dto with a null argument.
        return dto.equals(getCurrentSelectedSortDTO());
    }


    /**
     * 0,初次进来，刚开始加载的状态 1,显示加载中,2,加载完成
     *
     * 3,没有数据的完成状态4,没有网络
     *
     * 5,手动刷新，刷新中，6刷新完成,没数据，7刷新完成,网络不可用
     *
     * 8 加载更多
     *
     */

    public static class DrawerGoodsListStatus {
        public static final int init_first = 0;
        public static final int init_loading = 1;
        public static final int hasdata_done = 2;
        public static final int nodata_done = 3;
        public static final int nonetwork_done = 4;

        public static final int hasdata_upfresh = 5;
        public static final int nodata_upfresh = 6;
        public static final int nonetwork_upfresh = 7;

        public static final int hasdata_downmore = 8;

    }

    public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO dto) {
        if(currentVM != null){
            return currentVM.getChangedClickItemDTO(dto);
        }else {
            return null;
        }

    }


}
