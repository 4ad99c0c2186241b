package com.jh.qgp.goodssort.dto;

import java.util.List;

/**
 * A category of the tree (CurrentLevel 1 to 3), with its selected and expanded state on screen.
 * Two categories are equal when they are of one class and have one id.
 */
public class BaseCategorySDTO {
	private String Id;
	private String Name;
	private String Icon;
	private int CurrentLevel;
	private transient boolean selected;
	private transient boolean expand;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getIcno() {
		return Icon;
	}

	public int getCurrentLevel() {
		return CurrentLevel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	/** True when the category has sub-categories. */
	public boolean hasChild() {
		return false;
	}

	/** The sub-categories, null when none. */
	public List<? extends BaseCategorySDTO> getChildList() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && Id != null && Id.equals(((BaseCategorySDTO) o).Id);
	}

	@Override
	public int hashCode() {
		return Id == null ? 0 : Id.hashCode();
	}
}
