package com.jh.news.v4;

import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;

import java.io.Serializable;
import java.util.List;

/**
 * One part (column) of news as the news service returns it: its news and hot spots. defaultNews
 * is the list the app shows and clicks index into; orderStatus and partName are set by the app.
 */
public class PartDTO implements Serializable {
    private String PartName;
    private List<ReturnNewsDTO> NewsInfoDTOs;
    private List<HotSpotNewsDTO> HotSpot;
    private List<ReturnNewsDTO> defaultNews;
    private int orderStatus;

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String partName) {
        PartName = partName;
    }

    public List<ReturnNewsDTO> getNewsInfoDTOs() {
        return NewsInfoDTOs;
    }

    public List<HotSpotNewsDTO> getHotSpot() {
        return HotSpot;
    }

    public void setHotSpot(List<HotSpotNewsDTO> hotSpot) {
        HotSpot = hotSpot;
    }

    public List<ReturnNewsDTO> getDefaultNews() {
        return defaultNews;
    }

    public void setDefaultNews(List<ReturnNewsDTO> defaultNews) {
        this.defaultNews = defaultNews;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
