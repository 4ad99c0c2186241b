/*
 * Single-level drawer view model: the list is flat, so a click only moves the selected flag from
 * one category to another and reports both positions. getGoodsSortInfoFirst must run before any
 * click, because it sets the first item as the current selection that the click handler
 * dereferences.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;

import java.util.ArrayList;
import java.util.List;

public class SortDrawerFirstLevelVM implements ISortDrawerVM {

    protected ArrayList<BaseCategorySDTO> goodsSortbaseInfo = new ArrayList<BaseCategorySDTO>();

    protected CategorySDTO currentFirstLevelCategory;


    public SortDrawerFirstLevelVM(List<CategorySDTO> goodsSortlist) {
        // Copies element references only, so setSelected calls change the same category objects
        // the caller holds.
        goodsSortbaseInfo.addAll(goodsSortlist);
    }

    @Override
    public BaseCategorySDTO getCurrentSelectedSortDTO() {
        return currentFirstLevelCategory;
    }

    @Override
    public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO dto) {
        GoodsSortDrawerClickDTO clickDTO = new GoodsSortDrawerClickDTO();
        // 第一步记录原来选中项的位置
        clickDTO.setLastPos(goodsSortbaseInfo.indexOf(currentFirstLevelCategory));
        // 第二步更新指针原来指向的项为未选中状态，新的项为选中项
        currentFirstLevelCategory.setSelected(false);
        clickDTO.setCurPos(goodsSortbaseInfo.indexOf(dto));
        // The cast assumes every clicked item at this depth is a CategorySDTO.
        currentFirstLevelCategory = (CategorySDTO) dto;
        dto.setSelected(true);
        return clickDTO;
    }

    @Override
    public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst(){
        // An empty category list makes get(0) throw.
        currentFirstLevelCategory = (CategorySDTO) goodsSortbaseInfo.get(0);
        currentFirstLevelCategory.setSelected(true); // 设置第一条数据为选中状态
        return goodsSortbaseInfo;
    }



}
