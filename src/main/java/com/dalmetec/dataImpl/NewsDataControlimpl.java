/*
 * Turns one JSON news result into a ReturnNewsDTO, picks its display style from its picture data,
 * and sets its read flags from the local news databases; getData then returns that object, or null
 * after a failed parse.
 */
package com.dalmetec.dataImpl;

import android.text.TextUtils;

import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.NewsPartListDBHelper;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsDataControl;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

public class NewsDataControlimpl implements INewsDataControl {
    private ReturnNewsDTO newsDTO;
    // 资讯样式
    private int newsState;
    @Override
    public void setData(String result) {
        // A result that fails to parse gives null, and getData then answers null.
        newsDTO = GsonUtil.parseMessage(result, ReturnNewsDTO.class);
        if (newsDTO == null) {
            return;
        }
        // 判断是否是大图 或是几个图片的列表
        newsState = newsDTO.getNewsState();
        // States 0 and 1 become the three-picture list when picMinMore contains a "|". For state
        // 2, a picture count of 2, 1, or 3 and up maps to the double, card or three-picture style.
        // Any other state or count keeps the value it came with, so state 2 with zero pictures
        // stays 2.
        if (newsState == 0 || newsState == 1) {
            String picUrls = newsDTO.getPicMinMore();
            if (!TextUtils.isEmpty(picUrls) && picUrls.contains("|")) {
                // 三图list
                newsState = NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC;
            }
        } else if (newsState == 2) {
            int count = newsDTO.getPicCount();
            if (count == 2) {
                // 两张图
                newsState = NewsArticleType.NEWSARTICLETYPE_PHOTODOUBLE;
            } else if (count == 1) {
                // 一张图
                newsState = NewsArticleType.NEWSARTICLETYPE_CARD;
            } else if (count >= 3) {
                newsState = NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC;
            }
        }

        newsDTO.setaNewsId(newsDTO.getNewsId());
        // 重新设置资讯样式
        newsDTO.setaNewsStateType(newsState);
        // An item already in the part list and already read gets status 4; an item not yet in the
        // list is written to the unread table. A database error here is only logged, so the read
        // flag below is still set.
        try{
            String newsId =  newsDTO.getNewsId();
            boolean isNewsContent = NewsPartListDBHelper.getInstance().isExist(newsDTO);
            boolean isReadExist = NewsPraiseStepDBHelper.getInstance().isRead(newsId);
            //旧闻跟已读
            if (isNewsContent && isReadExist) {
                newsDTO.setStatus(4);
            }
            if(!isNewsContent){
                //  写入未读表中。
                NewsPraiseStepDBHelper.getInstance().updateNewsUnRead(newsId);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // 设置是否已读
        newsDTO.setHaveRead(NewsPraiseStepDBHelper.getInstance().isRead(newsDTO.getNewsId()));
    }
    @Override
    public ANewsDTO getData() {
        return newsDTO;
    }
}
