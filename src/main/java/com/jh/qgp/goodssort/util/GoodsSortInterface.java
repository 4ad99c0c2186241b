/*
 * A static entry point that puts a category's name and id as extras and starts
 * CategoryGoodsListActivity.
 */
package com.jh.qgp.goodssort.util;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodssort.activity.CategoryGoodsListActivity;

public class GoodsSortInterface {

	/** Opens the goods list of the category. */
	public static void startCategoryGoodsListActivity(Context context, String name, String id) {
		Intent intent = new Intent(context, CategoryGoodsListActivity.class);
		intent.putExtra(CategoryGoodsListActivity.CATEGORY_NAME, name);
		intent.putExtra(CategoryGoodsListActivity.CATEGORY_ID, id);
		// context should be an Activity, since no NEW_TASK flag is added.
		context.startActivity(intent);
	}
}
