package com.pelmedor.categoryinterface.interfaces;

import android.content.Context;

/**
 * 跳转接口
 */
public interface IStartCategoryActivity {

	/**
	 * Equals this interface's simple name; keep both in step when renaming the interface.
	 */
	String InterfaceName = "IStartCategoryActivity";

	/**
	 * 跳转二级栏目
	 * 
	 * @param context
	 * @param cid
	 */
	void startSecondCategoryActivity(Context context, String cid,
			String category);

	/**
	 * 跳转到故事列表界面
	 * 
	 * @param context
	 * @param cid
	 */
	void startCategoryStoryActivity(Context context, String cid,
			String category);

	/**
	 * 跳转到搜索界面
	 * 
	 * @param context
	 */
	void startSearchActivity(Context context);
}
