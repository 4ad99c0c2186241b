/*
 * Result notice for the category tree request, carrying a status flag and, on failure, an optional
 * error message.
 */
package com.jh.qgp.goodssort.event;

public class GoodsSortEvent {

    public static final int REQUEST_SUCCESS = 200;
    public static final int REQUEST_SUCCESS_NODATA = 201;
    public static final int REQUEST_FAIL = 400;

    private int eventFlag;//请求标识
    private String failedMsg;//请求失败的错误日志。

    public GoodsSortEvent(int Flag){
        setEventFlag(Flag);
    }

    /**
     * Alias of getEventFlag; both read the same field.
     */
    public int getEvent() {
        return getEventFlag();
    }

    public String getFailedMsg() {
        return failedMsg;
    }

    public void setFailedMsg(String failedMsg) {
        this.failedMsg = failedMsg;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
