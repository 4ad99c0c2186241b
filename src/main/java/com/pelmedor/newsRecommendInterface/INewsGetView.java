package com.pelmedor.newsRecommendInterface;

import android.content.Context;
import android.view.View;

/**
 * A part list that builds its own views: the whole view and the pull-to-refresh view in it.
 */
public interface INewsGetView {
    View getView(Context context);

    View getPullToRefreshView();
}
