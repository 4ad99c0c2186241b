package com.jh.goodslisttemplate.constants;

public class TemplateConstants {
	/** Key of the goods-sort template in the template config. */
	public static final String SORTTEMPLATE = "goodsSortTemplate";
	/** Value naming the drawer template; any other is the card template. */
	public static final String SORTTEMPLATEDRAWER = "drawer";
}
