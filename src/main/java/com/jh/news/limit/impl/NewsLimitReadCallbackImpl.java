package com.jh.news.limit.impl;

import android.app.Activity;
import android.content.Context;

import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;

/**
 * What LimitReadManager does with a news it lets through.
 */
public class NewsLimitReadCallbackImpl {
    private Context context;

    public NewsLimitReadCallbackImpl(Context context) {
        this.context = context;
    }

    /**
     * Marks the news read and opens the content screen on the part's news at the position. The
     * context must be an Activity.
     */
    public void gotoNewsContent(ReturnNewsDTO newsDTO, PartDTO partDTO, int position) {
        newsDTO.setHaveRead(true);
        NewsContentActivity.startNewsContentActivity((Activity) context, partDTO.getDefaultNews(),
                position, partDTO.getPartName(), "", 5000);
    }
}
