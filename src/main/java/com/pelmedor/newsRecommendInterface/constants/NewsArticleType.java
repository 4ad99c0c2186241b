package com.pelmedor.newsRecommendInterface.constants;

/**
 * List styles a news item is drawn with, beyond the news states 0, 1 and 2 it keeps otherwise.
 */
public class NewsArticleType {
    public static final int NEWSARTICLETYPE_CARD = 3;
    public static final int NEWSARTICLETYPE_PHOTODOUBLE = 4;
    public static final int NEWSARTICLETYPE_LISTTHREEPIC = 5;
}
