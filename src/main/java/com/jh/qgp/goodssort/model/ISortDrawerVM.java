package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;

import java.util.ArrayList;

/**
 * View model of the drawer's left tree: its rows, the selected category, and what a click changes.
 */
public interface ISortDrawerVM {

	BaseCategorySDTO getCurrentSelectedSortDTO();

	GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO dto);

	ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst();
}
