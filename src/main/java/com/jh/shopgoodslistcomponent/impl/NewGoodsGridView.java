/*
 * Supplies grid views through INewGridView: the activity view is always an ActivityView built for
 * the given location, while a column view is never offered and null comes back.
 */
package com.jh.shopgoodslistcomponent.impl;

import android.content.Context;

import com.jh.shopgoodslistcomponent.view.ActivityView;
import com.jh.shopgoodslistcomponentinterface.interfaces.INewGridView;

public class NewGoodsGridView implements INewGridView{
	@Override
	public Object getActivityView(Context context, String loc) {
		return new ActivityView(context, loc);
	}

    @Override
    public Object getGoodsListcolumnView(Context context, String name, String bussiness, String loc) {
        return null;
    }
}
