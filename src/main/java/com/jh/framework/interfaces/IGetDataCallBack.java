package com.jh.framework.interfaces;

/**
 * Answer of a data task: the parsed result, or the failure message. flag is passed through for the caller.
 */
public interface IGetDataCallBack<T> {

	void getDataSuccess(T result, String flag);

	void getDataFailed(String errmsg, String flag);
}
