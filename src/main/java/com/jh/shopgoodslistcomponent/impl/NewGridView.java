/*
 * Builds the shop goods grid views: an ActivityView for any location, and a column view only for
 * the HTGoodsList business code.
 */
package com.jh.shopgoodslistcomponent.impl;

import android.content.Context;

import com.jh.shopgoodslistcomponent.view.ActivityView;
import com.jh.shopgoodslistcomponent.view.GoodsListColumnViewHT;
import com.jh.shopgoodslistcomponentinterface.interfaces.INewGridView;

public class NewGridView implements INewGridView{
	@Override
	public Object getActivityView(Context context, String loc) {
		return new ActivityView(context, loc);
	}

	@Override
	public Object getGoodsListcolumnView(Context context,
			String name, String bussiness, String loc) {
		// Any other business code, including null, yields null; equals is called on the literal,
		// so a null code simply falls through to null.
		if("HTGoodsList".equals(bussiness)){
			return new GoodsListColumnViewHT(context, name, loc);
		}
		return null;
	}
}
