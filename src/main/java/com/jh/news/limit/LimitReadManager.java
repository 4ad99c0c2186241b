package com.jh.news.limit;

import android.content.Context;

import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;

/**
 * 限阅中心: decides whether a clicked news may be read and hands it on to the callback.
 */
public class LimitReadManager {
    private NewsLimitReadCallbackImpl callback;
    private int clickPosition;

    public LimitReadManager(Context context) {
    }

    public void setNewsLimitReadCallback(NewsLimitReadCallbackImpl callback) {
        this.callback = callback;
    }

    /** The position of the clicked news in the part's list. */
    public void setClickPosition(int position) {
        this.clickPosition = position;
    }

    /**
     * No field of the news marks a reading limit, so every click goes on to the callback with the
     * position last set.
     */
    public void clickToReadNews(ReturnNewsDTO newsDTO, PartDTO partDTO) {
        callback.gotoNewsContent(newsDTO, partDTO, clickPosition);
    }
}
