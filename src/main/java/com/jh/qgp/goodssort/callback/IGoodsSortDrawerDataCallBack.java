package com.jh.qgp.goodssort.callback;

import com.jh.qgp.goodssort.dto.GoodsSortDrawerResDTO;

/**
 * Callback for drawer category data; callers check result for null before use.
 */
public interface IGoodsSortDrawerDataCallBack
{
	/** 
	 * @Description: 获取到数据后, 更新数据<br/>
	 * @param result 数据结果
	 * @param loadMode 数据结果集类型
	 * @param meg 错误信息
	 */
	public void getDataSuccess(GoodsSortDrawerResDTO result,int loadMode, String meg);
	
}
