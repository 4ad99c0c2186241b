/*
 * Implements the goods-detail entry point by packing a GoodsTransInfo into an Intent and starting
 * GoodsDetailActivity from any Context.
 */
package com.jh.qgp.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;

/**
 * The goods component's IGoodsShowInterface (registry: qgpgoodscomponent.IGoodsShowInterface).
 */
public class GoodsShowInterfaceImpl implements IGoodsShowInterface {

	@Override
	public void gotoGoodsDetailActivity(Context context, GoodsTransInfo info) {
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra(GoodsDetailActivity.GOODS_INFO, info);
		// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a Context that is
		// not an Activity, such as an Application or Service.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
