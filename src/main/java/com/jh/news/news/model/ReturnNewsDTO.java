/*
 * Holds one news item as the news service describes it. Most fields have only getters; status and
 * the read mark also have setters. The list style, aNewsStateType, comes from ANewsDTO, and
 * HomeCardDataAdapter.styleAndMarkRead sets it together with status and the read mark.
 */
package com.jh.news.news.model;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One news item as the news service returns it (capitalised field names are the service's);
 * haveRead is the app's own read mark.
 */
public class ReturnNewsDTO extends ANewsDTO {
    private String NewsId;
    private String Title;
    private int NewsState;
    private String NewsPhoto;
    private String PicMinMore;
    private int PicCount;
    private int Status;
    private int CommentCount;
    private int OnTop;
    private int NewsAdType;
    private int PublishMethod;
    private Date CreateDate;
    private Date PublishTime;
    /**
     * Stays false until setHaveRead or HomeCardDataAdapter.styleAndMarkRead sets it.
     */
    private boolean haveRead;

    public String getNewsId() {
        return NewsId;
    }

    public String getTitle() {
        return Title;
    }

    public int getNewsState() {
        return NewsState;
    }

    public String getNewsPhoto() {
        return NewsPhoto;
    }

    public String getPicMinMore() {
        return PicMinMore;
    }

    public int getPicCount() {
        return PicCount;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * styleAndMarkRead uses this to copy back the status that NewsDataControlimpl works out.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getOnTop() {
        return OnTop;
    }

    public int getNewsAdType() {
        return NewsAdType;
    }

    public int getPublishMethod() {
        return PublishMethod;
    }

    public Date getPublishTime() {
        return PublishTime;
    }

    /** The create date as year-month-day, "" when the service gave none. */
    public String getCreateDateStrYMD() {
        // A new formatter is built on each call, using the default time zone and locale; MM and dd
        // pad single-digit months and days to two digits.
        return CreateDate == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(CreateDate);
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }
}
