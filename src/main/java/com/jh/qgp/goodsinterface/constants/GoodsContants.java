package com.jh.qgp.goodsinterface.constants;

public class GoodsContants {
	/** Component name the goods detail implementation is registered under. */
	public static final String QGPGOODSCOMPONENTNAME = "qgpgoodscomponent";
}
