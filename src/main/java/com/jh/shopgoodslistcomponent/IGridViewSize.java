package com.jh.shopgoodslistcomponent;

/**
 * Told the size in px the goods grid needs for all its rows.
 */
public interface IGridViewSize {
	void setGridViewSize(int width, int heigth);
}
