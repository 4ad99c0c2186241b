package com.pelmedor.categoryinterface.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 获取分类界面接口
 */
public interface IGetCategoryFragment {

	/**
	 * Equals this interface's simple name; keep both in step when renaming the interface. The
	 * bgType overloads choose the switch mode. Implementations must keep the getTotleFragment
	 * spelling.
	 */
	String InterfaceName = "IGetCategoryFragment";

	/**
	 * 获取新鲜分类界面实例
	 * 
	 * @param fragmentActivity
	 * @return mainFragment 新鲜界面实例
	 */
	Fragment getNewestFragment(FragmentActivity fragmentActivity);

	/**
	 * 获取全部分类实例
	 * 
	 * @param fragmentActivity
	 * @return mainFragment 全部界面实例
	 */
	Fragment getTotleFragment(FragmentActivity fragmentActivity);

	/**
	 * 获取全部分类实例
	 * 
	 * @param fragmentActivity
	 * @param bgType
	 *            选择切换模式
	 * @return mainFragment 全部界面实例
	 */
	Fragment getCategoryFragment(FragmentActivity fragmentActivity, int bgType);

	/**
	 * 获取全部分类实例
	 * 
	 * @param fragmentActivity
	 * @param bgType
	 *            选择切换模式
	 * @return mainFragment 全部界面实例
	 */
	Fragment getTotleFragment(FragmentActivity fragmentActivity, int bgType);

	/**
	 * 获取全部分类实例
	 * 
	 * @param fragmentActivity
	 * @return mainFragment 全部界面实例
	 */
	Fragment getCategoryFragment(FragmentActivity fragmentActivity);

	
}
