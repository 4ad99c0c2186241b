/*
 * Maps a category depth to the drawer view model that handles it, passing the same category list
 * to each. Any level other than 1, 2 or 3 yields null.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.CategorySDTO;

import java.util.List;

public class GoodsSortDrawerFactory {

	public static ISortDrawerVM createSortViewModel(List<CategorySDTO> goodsSortInfo,int level) {
		ISortDrawerVM currentVM = null;
		switch (level) {
		case GoodsSortBaseModel.First_Sort:
			currentVM = new SortDrawerFirstLevelVM(goodsSortInfo);
			break;
		case GoodsSortBaseModel.Second_Sort:
			currentVM = new SortDrawerSecondLevelVM(goodsSortInfo);
			break;
		case GoodsSortBaseModel.Third_Sort:
			currentVM = new SortDrawerThirdLevelVM(goodsSortInfo);
			break;
		}
		return currentVM;
	}
}
