package com.pelmedor.newsRecommendInterface;

import android.content.Context;
import android.view.View;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

/**
 * One row of a news list: getView builds it, setData binds a news item, drawView loads its pictures.
 */
public interface INewsListItem {
    View getView(Context context);

    void setData(ANewsDTO aNewsDTO);

    void drawView();
}
