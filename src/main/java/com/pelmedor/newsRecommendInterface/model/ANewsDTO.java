package com.pelmedor.newsRecommendInterface.model;

import java.io.Serializable;

/**
 * What a news list needs of any news item: its id and the style it is drawn with.
 */
public class ANewsDTO implements Serializable {
    private String aNewsId;
    private int aNewsStateType;

    public String getaNewsId() {
        return aNewsId;
    }

    public void setaNewsId(String aNewsId) {
        this.aNewsId = aNewsId;
    }

    public int getaNewsStateType() {
        return aNewsStateType;
    }

    public void setaNewsStateType(int aNewsStateType) {
        this.aNewsStateType = aNewsStateType;
    }
}
