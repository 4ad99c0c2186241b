package com.pelmedor.categoryinterface.interfaces;

/**
 * 头部共享刷新接口
 */
public interface HeadRefreshCallBack {
	
	/**
	 * 刷新
	 */
	void refresh();
	
}
