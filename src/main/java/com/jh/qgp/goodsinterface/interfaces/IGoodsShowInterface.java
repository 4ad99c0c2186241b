/*
 * Contract for opening the detail screen of a given goods from a Context.
 */
package com.jh.qgp.goodsinterface.interfaces;

import android.content.Context;

import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;

public interface IGoodsShowInterface {

	void gotoGoodsDetailActivity(Context context, GoodsTransInfo info);
}
