package com.pelmedor.newsRecommendInterface;

/**
 * The host's side of a part list: told when the cached list is shown and when a refresh or a
 * load-more is done, and whether more news may follow.
 */
public interface INewsRecommendView {
    void initViewComplete(boolean hasData);

    void refreshComplete(boolean hasData, boolean hasMore);

    void loadComplete(boolean hasMore);
}
