/*
 * A Serializable carrier of one goods, so it can travel as an Intent extra to GoodsDetailActivity,
 * which reads only the id and name.
 */
package com.jh.qgp.goodsinterface.dto;

import java.io.Serializable;

/**
 * The goods handed to the goods detail screen.
 */
public class GoodsTransInfo implements Serializable {
	private String actId;
	private String goodsId;
	private String goodsName;
	private String appId;
	private boolean isActiveCrowdfunding;

	/**
	 * Delegates to the full constructor with a null actId.
	 */
	public GoodsTransInfo(String goodsId, String goodsName, String appId, boolean isActiveCrowdfunding) {
		this(null, goodsId, goodsName, appId, isActiveCrowdfunding);
	}

	public GoodsTransInfo(String actId, String goodsId, String goodsName, String appId, boolean isActiveCrowdfunding) {
		this.actId = actId;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.appId = appId;
		this.isActiveCrowdfunding = isActiveCrowdfunding;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}
}
