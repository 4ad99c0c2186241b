package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;

import java.util.List;

/**
 * What a click changed in the left tree: the row of the old selection and how many rows went after
 * it, the row clicked and the rows put in after it. -1 where nothing changes.
 */
public class GoodsSortDrawerClickDTO {
	private int lastPos = -1;
	private int curPos = -1;
	private int removeCount = -1;
	private List<? extends BaseCategorySDTO> list;

	public int getLastPos() {
		return lastPos;
	}

	public void setLastPos(int lastPos) {
		this.lastPos = lastPos;
	}

	public int getCurPos() {
		return curPos;
	}

	public void setCurPos(int curPos) {
		this.curPos = curPos;
	}

	public int getRemoveCount() {
		return removeCount;
	}

	public void setRemoveCount(int removeCount) {
		this.removeCount = removeCount;
	}

	public List<? extends BaseCategorySDTO> getList() {
		return list;
	}

	public void setList(List<? extends BaseCategorySDTO> list) {
		this.list = list;
	}
}
