/*
 * Plain data holder for one recommend row. GetRecommendDataTask's Gson fills its private fields
 * while parsing the NewsDTOs list of ResultRecommendDataDto. The getters and setters only copy
 * values in and out.
 */
package com.jh.recommendcomponent.dto;

import java.io.Serializable;

/**
 * One recommend row: its title, image, link, business type and JSON, and how it opens.
 */
public class RecommendViewDTO implements Serializable {
    /**
     * The capitalized field names equal the JSON keys Gson matches by default, and they also equal
     * the RecommendDBCol column strings.
     */
    private String BizJsonStr;
    /**
     * When the key is absent, Gson leaves an int field at its default of 0, and the same holds for
     * TurnViewType.
     */
    private int BizType;
    private String ImageUrl;
    private String LinkUrl;
    private String Title;
    private int TurnViewType;

    public String getBizJsonStr() {
        return BizJsonStr;
    }

    public void setBizJsonStr(String bizJsonStr) {
        BizJsonStr = bizJsonStr;
    }

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int bizType) {
        BizType = bizType;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTurnViewType() {
        return TurnViewType;
    }

    public void setTurnViewType(int turnViewType) {
        TurnViewType = turnViewType;
    }
}
