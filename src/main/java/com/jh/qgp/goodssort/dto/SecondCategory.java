/*
 * Second-level category node holding its ThirdCategoryDTO children, plus a parent path string
 * marked deprecated. It takes part in the same hasChild and getChildList walk as CategorySDTO.
 */
package com.jh.qgp.goodssort.dto;

import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class SecondCategory extends BaseCategorySDTO {

    @Deprecated //不推荐使用
    private String ParentCategoryPath;
    private List<ThirdCategoryDTO> ThirdCategory;
    
    public String getParentCategoryPath() {
        return ParentCategoryPath;
    }

    public void setParentCategoryPath(String parentCategoryPath) {
        ParentCategoryPath = parentCategoryPath;
    }

    public List<ThirdCategoryDTO> getThirdCategory() {
        return ThirdCategory;
    }

    public void setThirdCategory(List<ThirdCategoryDTO> thirdCategory) {
        ThirdCategory = thirdCategory;
    }

    @Override
    public boolean hasChild() {
        return !DataUtils.isListEmpty(ThirdCategory);
    }

    /**
     * As in CategorySDTO, a missing or empty third-level list gives null rather than an empty
     * list.
     */
    @Override
    public List<? extends BaseCategorySDTO> getChildList() {
        return hasChild() ? ThirdCategory : null;
    }
}
