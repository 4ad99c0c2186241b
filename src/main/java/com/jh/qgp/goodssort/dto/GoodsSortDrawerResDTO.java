/*
 * Response holder for the drawer category request: the number of category levels and the top-level
 * CategorySDTO list, each of which may nest second- and third-level children.
 */
package com.jh.qgp.goodssort.dto;

import java.util.ArrayList;

public class GoodsSortDrawerResDTO {

    private int levelCount;//商品分类层数
    private ArrayList<CategorySDTO> GetCategoryByDrawerResult;

    public int getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }

    public ArrayList<CategorySDTO> getGetCategoryByDrawerResult() {
        return GetCategoryByDrawerResult;
    }

    public void setGetCategoryByDrawerResult(ArrayList<CategorySDTO> getCategoryByDrawerResult) {
        GetCategoryByDrawerResult = getCategoryByDrawerResult;
    }
}
