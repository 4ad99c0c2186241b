package com.pelmedor.newsRecommendInterface;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

/**
 * Turns one news JSON into the news item the lists draw.
 */
public interface INewsDataControl {
    void setData(String result);

    ANewsDTO getData();
}
