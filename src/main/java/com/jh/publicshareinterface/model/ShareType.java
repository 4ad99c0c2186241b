/*
 * Integer share category codes, 0 through 8, each distinct; as compile-time constants they are
 * inlined wherever they are read.
 */
package com.jh.publicshareinterface.model;

/**
 * 分享类型
 *
 */

public interface ShareType {
	public static final int ShareDefault = 0;
	public static final int ShareWare = 1;
	public static final int ShareOrder = 2;
	public static final int ShareNews = 3;
	public static final int ShareMedia = 4;
	public static final int ShareApp = 5;
	public static final int ShareGold = 6;
	public static final int ShareRedPaper = 7;
	public static final int ShareQGP = 8;
}
