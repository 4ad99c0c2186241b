/*
 * First-level category node whose children are SecondCategory entries, letting tree code walk the
 * levels through the shared hasChild and getChildList calls.
 */
package com.jh.qgp.goodssort.dto;

import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class CategorySDTO extends BaseCategorySDTO {
	
	private List<SecondCategory> SecondCategory;
    
    public List<SecondCategory> getSecondCategory() {
        return SecondCategory;
    }

    public void setSecondCategory(List<SecondCategory> secondCategory) {
        SecondCategory = secondCategory;
    }
	
	@Override
	public boolean hasChild() {
		return !DataUtils.isListEmpty(SecondCategory);
	}
	
	/**
	 * Returns null, not an empty list, when hasChild is false, so callers must check for null.
	 */
	@Override
	public List<? extends BaseCategorySDTO> getChildList() {
		return hasChild() ? SecondCategory : null;
	}
}
