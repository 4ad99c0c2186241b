package com.pelmedor.newsRecommendInterface.model;

import java.util.Date;

/**
 * The modify time the news service gives with a part's news.
 */
public class TimeModel {
    private Date Modifytime;

    public Date getModifytime() {
        return Modifytime;
    }
}
