/*
 * Result notice for a drawer goods-list load, pairing a status flag with the id of the category it
 * belongs to, so the receiver can update the view for that category.
 */
package com.jh.qgp.goodssort.event;

public class GoodsDrawerSortEvent {

    /**
     * Flag values: 200 is success with data, 201 is success without data, 400 is failure.
     */
    public static final int REQUEST_SUCCESS = 200;
    public static final int REQUEST_SUCCESS_NODATA = 201;
    public static final int REQUEST_FAIL = 400;

    private int eventFlag;//请求标识

    private String sortId;

    public GoodsDrawerSortEvent(String sortId,int eventFlag){
        this.sortId = sortId;
        this.eventFlag = eventFlag;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }
}
