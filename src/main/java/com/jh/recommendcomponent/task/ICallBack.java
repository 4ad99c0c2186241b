/*
 * Generic success-or-failure callback; GetPromoAppIdTask uses it with the promo id string.
 */
package com.jh.recommendcomponent.task;

public interface ICallBack<T> {
    void success(T obj);

    void fail(String errMsg);
}
