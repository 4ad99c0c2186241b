package com.jh.startpage.interfaces;

/**
 * 只管添加结果
 */
public  interface IAddResult {
	/**
	 * 成功
	 * @param msg
	 */
	public void success(Object msg);
	
	/**
	 * 失败
	 * @param msg
	 */
	public void fail(Object msg);
	
}
