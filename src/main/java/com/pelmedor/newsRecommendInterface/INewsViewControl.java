package com.pelmedor.newsRecommendInterface;

import android.view.View;

import java.util.Date;

/**
 * The list of one news part: the host names the part, hands in its views and the JSON it fetched
 * (refresh for the first page, loadMore for the next ones) and asks for the part's times.
 */
public interface INewsViewControl {
    void setPartId(String appId, String partId, String partName, int orderStatus,
                   INewsRecommendView mINewsRecommendView);

    void refresh(String result);

    void loadMore(String result);

    void setView(View pullRefreshView, View content);

    String getLastPartId();

    Date getModifytime();

    Date getLasttime();
}
