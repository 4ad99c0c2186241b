package com.pelmedor.categoryinterface.interfaces;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Returns a category's story list either as a Fragment or as an ICategoryStoryView, given the
 * category ID and its top-level category ID.
 */
public interface IGetCategoryStoryFragment {

	String InterfaceName = "IGetCategoryStoryFragment";

	/**
	 * 获取栏目下的故事列表实例
	 * 
	 * @param fragmentActivity
	 * @param categoryId
	 *            栏目ID
	 * @param parentCategoryId
	 *            一级栏目ID
	 * @return fragment
	 */
	Fragment getCategoryStoryFragment(FragmentActivity fragmentActivity,
			String categoryId, String parentCategoryId);

	/**
	 * 获取栏目下的故事列表View
	 * @param context
	 * @param categoryId
	 *            栏目ID
	 * @param parentCategoryId
	 *            一级栏目ID
	 * @return 故事列表View
	 */
	ICategoryStoryView getCategoryStoryView(Activity context,
			String categoryId, String parentCategoryId);

}
