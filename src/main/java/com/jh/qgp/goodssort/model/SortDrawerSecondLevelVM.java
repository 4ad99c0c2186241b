/*
 * Two-level drawer view model that keeps first- and second-level categories in one flat list,
 * inserting a first-level item's children right after it when it expands and removing them when it
 * collapses. getChangedClickItemDTO either collapses an expanded item, or collapses the currently
 * open item and then opens the clicked one. It records in the click DTO the old position, the new
 * position, how many rows were removed and which rows were inserted. The two current pointers
 * track the selected item at each level and are shared by every step.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SortDrawerSecondLevelVM extends SortDrawerFirstLevelVM {
    // lastLevel为最后一级分类的级别，低于该级别的条目才有子条目。

    private final static int lastLevel = 2;
    protected SecondCategory currentSecondLevelCategory;

    public SortDrawerSecondLevelVM(List<CategorySDTO> goodsSortInfo) {
        super(goodsSortInfo);
    }


    @Override
    public BaseCategorySDTO getCurrentSelectedSortDTO() {
        return currentSecondLevelCategory;
    }


    @Override
    public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst(){
        final int indexFirst = 0,indexSecond = 0;// 默认选中第一个条目

        currentFirstLevelCategory = (CategorySDTO) goodsSortbaseInfo.get(indexFirst);
        currentFirstLevelCategory.setSelected(true);// 选中第一级条目
        List<SecondCategory> secondSortList = currentFirstLevelCategory.getSecondCategory();
        if (!DataUtils.isListEmpty(secondSortList)) {
            currentSecondLevelCategory = secondSortList.get(indexSecond);
            currentSecondLevelCategory.setSelected(true);// 选中二级条目中第一条
            currentFirstLevelCategory.setExpand(true);// 设置为展开状态
            // Example: with categories [A, B] and A having children a1, a2, the list becomes [A,
            // a1, a2, B].
            goodsSortbaseInfo.addAll(indexFirst + 1, secondSortList); // 将二级目录的内容插入相应的位置
        }
        return goodsSortbaseInfo;
    }


    @Override
    public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO dto) {
        GoodsSortDrawerClickDTO clickDTO = new GoodsSortDrawerClickDTO();
        if (dto.isExpand()) {
            // 如果处于展开状态，收起条目
            packUpDrawer(dto, clickDTO);
        } else {
            // 收起当前级别的条目，并展开点击的条目
            packUpDrawer(getPackUpDTO(dto), clickDTO);
            // Collapse runs first so that the index read by popupDrawer is the one after removal.
            // Example: [A, a1, a2, B], click B: A's two children are removed, B moves to index 1,
            // and B's children go in at index 2.
            popupDrawer(dto, clickDTO); // 保证子条目的展开与收起。
        }
        return clickDTO;
    }

    public void popupDrawer(BaseCategorySDTO dto, GoodsSortDrawerClickDTO clickDTO) {
        clickDTO.setCurPos(goodsSortbaseInfo.indexOf(dto));
        final int indexFirst = clickDTO.getCurPos(), indexSecond = 0;
        // 第一步，更改指向的当前条目为新的条目
        if (dto.getCurrentLevel() == 1) {
            if (currentFirstLevelCategory != null) {
                currentFirstLevelCategory.setSelected(false);
            }
            if (currentSecondLevelCategory != null) {
                currentSecondLevelCategory.setSelected(false);
            }
            currentFirstLevelCategory = (CategorySDTO) dto;
            currentFirstLevelCategory.setSelected(true);
            List<SecondCategory> secondSortList = currentFirstLevelCategory.getSecondCategory();
            if (!DataUtils.isListEmpty(secondSortList)) {
                currentFirstLevelCategory.setExpand(true);// 事先判断一级条目的子条目是否存在，如存在则设置为展开的状态
                clickDTO.setList(secondSortList);
                currentSecondLevelCategory = secondSortList.get(indexSecond);// 默认选中第一个
                currentSecondLevelCategory.setSelected(true);
                // 列出goodsSortInfo中一级条目对应的二级条目的内容。
                goodsSortbaseInfo.addAll(indexFirst + indexSecond + 1, secondSortList);
            }
        } else if (dto.getCurrentLevel() == 2) {
            if (currentFirstLevelCategory != null) {
                currentSecondLevelCategory.setSelected(false);
            }
            currentSecondLevelCategory = (SecondCategory) dto;
            currentSecondLevelCategory.setSelected(true);
        }
    }

    protected BaseCategorySDTO getPackUpDTO(BaseCategorySDTO dto) {
        // For a first-level click the open first-level item is collapsed; for a second-level click
        // null is returned, and packUpDrawer then only records the old second-level position.
        return dto.getCurrentLevel() == 1 ? currentFirstLevelCategory : null;
    }

    public void packUpDrawer(BaseCategorySDTO dto, GoodsSortDrawerClickDTO clickDTO) {
        // 收起条目，判断上一个状态为展开状态的条目为哪条并收起，其它条目不用改变。
        if (dto == null) {
            if (currentSecondLevelCategory != null) {
                clickDTO.setLastPos(goodsSortbaseInfo.indexOf(currentSecondLevelCategory));
            }
        } else {
            clickDTO.setLastPos(goodsSortbaseInfo.indexOf(dto));
            // 条目为展开，或者为未选中状态时，将条目进行收拢
            if (dto.isExpand() || !dto.isSelected()) {
                if (dto.getCurrentLevel() < lastLevel) {
                    // 移除子条目
                    if (dto.hasChild()) {
                        clickDTO.setRemoveCount(dto.getChildList().size());
                    }
                    for (int i = 0; i < clickDTO.getRemoveCount(); i++) {
                        // Removing at the same index each time works because every removal shifts
                        // the next child into lastPos + 1; the count comes from the item's child
                        // list.
                        goodsSortbaseInfo.remove(clickDTO.getLastPos() + 1);
                    }
                }
                // 收起条目时，将相应的条目设置为折叠状态
                if (currentFirstLevelCategory != null) {
                    currentFirstLevelCategory.setExpand(false);
                }
                if (currentSecondLevelCategory != null) {
                    currentSecondLevelCategory.setExpand(false);
                }
            }
        }
    }


}
