/*
 * Three-level drawer view model that extends the two-level flat-list scheme with a third row type:
 * the open first-level item is followed by its second-level rows, and the open second-level row by
 * its third-level rows. On start and on opening a first-level item it selects and expands the
 * first child at each depth, so one path down the tree is shown. Collapsing counts and removes the
 * rows below the item being closed, and the current third-level item is what
 * getCurrentSelectedSortDTO reports. Clicks follow the two-level order, collapse then open, with
 * positions and row counts written into the click DTO.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.goodssort.dto.ThirdCategoryDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SortDrawerThirdLevelVM extends SortDrawerSecondLevelVM {

    private ThirdCategoryDTO currentThirdLevelCategory;

    public SortDrawerThirdLevelVM(List<CategorySDTO> goodsSortInfo) {
        super(goodsSortInfo);
    }

    @Override
    public BaseCategorySDTO getCurrentSelectedSortDTO() {
        return currentThirdLevelCategory;
    }

    @Override
    public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst(){
        final int indexFirst = 0, indexSecond = 0, indexThird = 0; // 默认选中第一条
        currentFirstLevelCategory = (CategorySDTO) goodsSortbaseInfo.get(indexFirst);
        currentFirstLevelCategory.setSelected(true);
        List<SecondCategory> secondSortList = currentFirstLevelCategory.getSecondCategory();
        if (!DataUtils.isListEmpty(secondSortList)) {
            currentFirstLevelCategory.setExpand(true);
            currentSecondLevelCategory = secondSortList.get(indexSecond);
            currentSecondLevelCategory.setSelected(true);
            goodsSortbaseInfo.addAll(indexFirst + 1, secondSortList); // 将二级目录的内容插入相应的位置

            // 处理二级条目的第一条的位置关系
            List<ThirdCategoryDTO> thirdSortList = currentSecondLevelCategory.getThirdCategory();
            if (!DataUtils.isListEmpty(thirdSortList)) {
                currentSecondLevelCategory.setExpand(true);
                currentThirdLevelCategory = thirdSortList.get(indexThird);
                currentThirdLevelCategory.setSelected(true);
                // Third-level rows go in at index 2, directly under the first second-level row at
                // index 1. Example: [A, a1, a2, B] with a1 holding x1, x2 becomes [A, a1, x1, x2,
                // a2, B].
                goodsSortbaseInfo.addAll(indexFirst + indexSecond + 1 + 1, thirdSortList);
            }
        }
        return goodsSortbaseInfo;

    }

    @Override
    public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO dto) {
        GoodsSortDrawerClickDTO clickDTO = new GoodsSortDrawerClickDTO();

        // An expanded item is only collapsed; clicking it again does not change which item is
        // selected.
        if (dto.isExpand()) {
            // 如果处于展开状态，收起条目
            packUpDrawer(dto, clickDTO);
        } else {
            // 收起当前级别的条目，并展开点击的条目
            packUpDrawer(getPackUpDTO(dto), clickDTO);
            // popupDrawer reads the clicked item's index after packUpDrawer has removed rows, so
            // the stored current position matches the list the caller will show.
            popupDrawer(dto, clickDTO); // 保证子条目的展开与收起。
        }
        return clickDTO;
    }

    @Override
    public void packUpDrawer(BaseCategorySDTO dto, GoodsSortDrawerClickDTO clickDTO) {
        // 收起条目，判断上一个状态为展开状态的条目为哪条并收起，其它条目不用改变。
        if (dto == null) {
            // Reached for a third-level click, where getPackUpDTO returns null: nothing is removed
            // and only the old third-level position is recorded.
            if (currentThirdLevelCategory != null) {
                clickDTO.setLastPos(goodsSortbaseInfo.indexOf(currentThirdLevelCategory));
            }
        } else {
            clickDTO.setLastPos(goodsSortbaseInfo.indexOf(dto));
            // 条目为展开，或者为未选中状态时，将条目进行收拢
            if (dto.isExpand() || !dto.isSelected()) {
                // Removes dto's children plus the current second-level item's children when it
                // is expanded, as those are the rows shown under dto. Example: 2 second-level
                // rows and 3 third-level rows remove 5 rows after dto.
                if (dto.getCurrentLevel() == 1) { // 当收起条目为一级目录条目时，检测是否其二级目录条目中是否有子条目
                    int size = 0;
                    if (dto.hasChild()) {
                        size += dto.getChildList().size();
                    }
                    if (currentSecondLevelCategory != null && currentSecondLevelCategory.isExpand() && currentSecondLevelCategory.hasChild()) {
                        size += currentSecondLevelCategory.getChildList().size();
                    }
                    clickDTO.setRemoveCount(size);
                    // Same-index removal: each removal shifts the next row below dto into lastPos
                    // + 1.
                    for (int i = 0; i < clickDTO.getRemoveCount(); i++) {
                        goodsSortbaseInfo.remove(clickDTO.getLastPos() + 1);
                    }
                    // All three levels are marked collapsed, since the open path under dto has
                    // just been removed.
                    if (currentFirstLevelCategory != null) {
                        currentFirstLevelCategory.setExpand(false);
                    }
                    if (currentSecondLevelCategory != null) {
                        currentSecondLevelCategory.setExpand(false);
                    }
                    if (currentThirdLevelCategory != null) {
                        currentThirdLevelCategory.setExpand(false);
                    }
                } else if (dto.getCurrentLevel() == 2) {
                    // 特殊情况为由三级条目折叠到二级条目，此时将三级条目从列表中移除。
                    if (dto.hasChild()) {
                        // Collapsing a second-level item removes only its third-level rows; the
                        // first-level item keeps its expanded flag.
                        clickDTO.setRemoveCount(dto.getChildList().size());
                    }
                    for (int i = 0; i < clickDTO.getRemoveCount(); i++) {
                        goodsSortbaseInfo.remove(clickDTO.getLastPos() + 1);
                    }
                    if (currentThirdLevelCategory != null) {
                        currentThirdLevelCategory.setExpand(false);
                    }
                    if (currentSecondLevelCategory != null) {
                        currentSecondLevelCategory.setExpand(false);
                    }

                }
            }
        }
    }

    @Override
    public void popupDrawer(BaseCategorySDTO dto, GoodsSortDrawerClickDTO clickDTO) {
        // 第一步，更改指向的当前条目为新的条目
        clickDTO.setCurPos(goodsSortbaseInfo.indexOf(dto));
        // indexSecond is an offset within the child list for first-level clicks but is reassigned
        // to the absolute row index for second-level clicks.
        int indexSecond = 0;
        final int indexThird = 0;
        if (dto.getCurrentLevel() == 1) {
            final int indexFirst = clickDTO.getCurPos();
            if (currentFirstLevelCategory != null) {
                currentFirstLevelCategory.setSelected(false);
            }
            if (currentSecondLevelCategory != null) {
                currentSecondLevelCategory.setSelected(false);
            }
            if (currentThirdLevelCategory != null) {
                currentThirdLevelCategory.setSelected(false);
            }
            currentFirstLevelCategory = (CategorySDTO) dto;
            currentFirstLevelCategory.setSelected(true);
            // 列出二级条目(如果有的话)
            List<SecondCategory> secondSortList = currentFirstLevelCategory.getSecondCategory();
            // templist mirrors the rows inserted under dto in display order, so the caller learns
            // exactly which rows appeared below the clicked item.
            ArrayList<BaseCategorySDTO> templist = new ArrayList<BaseCategorySDTO>();
            if (!DataUtils.isListEmpty(secondSortList)) {
                templist.addAll(secondSortList);
                currentFirstLevelCategory.setExpand(true);
                currentSecondLevelCategory = secondSortList.get(indexSecond);
                currentSecondLevelCategory.setSelected(true);
                // 列出goodsSortInfo中一级条目对应的二级条目的内容。
                goodsSortbaseInfo.addAll(indexFirst + indexSecond + 1, secondSortList);

                // 列出第一个二级条目对应的三级条目的内容(如果有)。
                List<ThirdCategoryDTO> thirdSortList = currentSecondLevelCategory.getThirdCategory();
                if (!DataUtils.isListEmpty(thirdSortList)) {
                    currentSecondLevelCategory.setExpand(true);
                    currentThirdLevelCategory = thirdSortList.get(indexThird);
                    currentThirdLevelCategory.setSelected(true);
                    int listLastPos = indexFirst + indexSecond + 1 + indexThird;

                    // listLastPos + 1 equals indexFirst + 2, the row right after the first
                    // second-level child. Example: [A, B] with B at index 1, children b1, b2 and
                    // b1 holding y1 gives [A, B, b1, y1, b2], and templist becomes [b1, y1, b2].
                    goodsSortbaseInfo.addAll(listLastPos + 1, thirdSortList);
                    templist.addAll(indexSecond + 1, thirdSortList);
                }
                clickDTO.setList(templist);
            }

        } else if (dto.getCurrentLevel() == 2) {
            // For a second-level click the offset base is 0 and indexSecond is the clicked row, so
            // third-level rows go directly under it; the first-level selection is kept.
            final int indexFirst = 0;
            indexSecond = clickDTO.getCurPos();
            if (currentSecondLevelCategory != null) {
                currentSecondLevelCategory.setSelected(false);
            }
            if (currentThirdLevelCategory != null) {
                currentThirdLevelCategory.setSelected(false);
            }
            currentSecondLevelCategory = (SecondCategory) dto;
            currentSecondLevelCategory.setSelected(true);
            List<ThirdCategoryDTO> thirdSortList = currentSecondLevelCategory.getThirdCategory();
            if (!DataUtils.isListEmpty(thirdSortList)) {
                clickDTO.setList(thirdSortList);
                currentSecondLevelCategory.setExpand(true);
                currentThirdLevelCategory = thirdSortList.get(indexThird);
                currentThirdLevelCategory.setSelected(true);
                goodsSortbaseInfo.addAll(indexFirst + indexSecond + 1, thirdSortList);

            }
        } else if (dto.getCurrentLevel() == 3) {
            // A third-level click only moves the selection; no rows are added or removed and no
            // list is set on the click DTO.
            if (currentThirdLevelCategory != null) {
                currentThirdLevelCategory.setSelected(false);
            }
            currentThirdLevelCategory = (ThirdCategoryDTO) dto;
            currentThirdLevelCategory.setSelected(true);

        }
    }

    @Override
    protected BaseCategorySDTO getPackUpDTO(BaseCategorySDTO dto) {
        BaseCategorySDTO sdto = null;
        // Third-level clicks return null, so packUpDrawer only records the old third-level
        // position; second- and first-level clicks collapse the currently open item at that level.
        if (dto.getCurrentLevel() == 3) {
        } else if (dto.getCurrentLevel() == 2) {
            sdto = currentSecondLevelCategory;
        } else if (dto.getCurrentLevel() == 1) {
            sdto = currentFirstLevelCategory;
        }
        return sdto;
    }


}
