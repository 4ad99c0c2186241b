package com.jh.shopgoodslistcomponentinterface.interfaces;

import android.content.Context;

/**
 * What the template host asks the shop goods list component for: its views.
 */
public interface INewGridView {
	Object getActivityView(Context context, String loc);

	Object getGoodsListcolumnView(Context context, String name, String bussiness, String loc);
}
