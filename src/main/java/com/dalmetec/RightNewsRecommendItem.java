/*
 * Shows one recommended news item as a list row with its picture on the right, and opens the
 * item's content screen when the row is tapped. getView inflates the row and keeps its child views
 * in fields. setData fills the title, pin mark, date and comment count from a ReturnNewsDTO, and
 * drawView loads the picture through resetUrl. A tap goes to the LimitReadManager built in init,
 * which has a callback registered on it that starts the video or plain content activity and then
 * greys the title.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * List row for one news item with the picture on the right. init() builds the read manager and
 * pre-draw listener, in the Context constructor or else in the first getView. getView
 * must run before setData or drawView, because both write to the views found there.
 */
public class RightNewsRecommendItem implements INewsListItem {
    private int grayColor = Color.parseColor("#999999");
    private int lightColor = Color.parseColor("#333333");
    private ReturnNewsDTO newsDTO;
    private NewsTitleOnPreDrawListener onPreDrawlistener;
    private ImageView review;
    private TextView title;
    private SimpleDraweeView icon;
    private TextView createdate;
    private ImageView ontop;
    private View view;
    private TextView comment_count;
    private boolean isHideCommentCount = false;
    private LimitReadManager manager;
    private Context context;
    public RightNewsRecommendItem(){

    }

    public RightNewsRecommendItem(Context context){
        this.context = context;
        init();
    }

    /**
     * The requested thumbnail is twice the pixel size of 94 by 72 dp; if dip2px returns 188 and
     * 144, resetUrl asks for width=376 and height=288.
     */
    private int itemImageWidth;// 图片宽

    private int itemImageHeight;// 图片高度

    @Override
    public View getView(Context context) {
        // An item made without a context takes this one and runs init() here.
        if (this.context == null) {
            this.context = context;
            init();
        }
        itemImageWidth = DensityUtil.dip2px(context, 94) * 2;
        itemImageHeight = DensityUtil.dip2px(context, 72) * 2;
        // Each call inflates a fresh row and rebinds every view field, so setData and drawView
        // only update the row returned last.
        view = View.inflate(context, R.layout.news_partitem_rightimage_recmmend, null);
        comment_count = (TextView) view.findViewById(R.id.comment_count);
        review = (ImageView) view.findViewById(R.id.review);
        title = (TextView) view.findViewById(R.id.title);
        icon = (SimpleDraweeView) view.findViewById(R.id.icon);
        createdate = (TextView) view.findViewById(R.id.createdate);
        ontop = (ImageView) view.findViewById(R.id.ontop);
        setClick();
        return view;
    }

    /**
     * Creates the pre-draw listener and the read manager for this.context, so context must be set
     * first; that is why the constructor and getView assign it before calling here.
     */
    private void init() {
        onPreDrawlistener = new NewsTitleOnPreDrawListener();
        manager = new LimitReadManager(context);
        NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {

            @Override
            public void gotoNewsContent(ReturnNewsDTO returnNewsDTO, PartDTO partDTO, int position) {
                List<ReturnNewsDTO> returnNewsDTOs = new ArrayList<ReturnNewsDTO>();
                returnNewsDTOs.add(returnNewsDTO);
                // Publish method 2 opens the video content activity; any other value opens the
                // plain one with its own channel label and source tag. The stored context is cast
                // to Activity, so an item given a non-Activity context throws here.
                if(returnNewsDTO.getPublishMethod() == 2){
                    List<ReturnNewsDTO> videoDTOs = new ArrayList<ReturnNewsDTO>();
                    videoDTOs.add(returnNewsDTO);
                    NewsContentActivity_forVideo.startNewsContentActivitywithClass((Activity) RightNewsRecommendItem.this.context, videoDTOs,
                            0, "", "",5000, NewsContentActivity_forVideo.class);
                }else {
                    NewsContentActivity.startNewsContentActivity((Activity) RightNewsRecommendItem.this.context, returnNewsDTOs,
                            0, "推荐", "from_home_hot",5000);
                }
                // Marks the item from the latest setData as read, not the argument, and greys the
                // title at once so the row shows it without a rebind.
                RightNewsRecommendItem.this.newsDTO.setHaveRead(true);
                title.setTextColor(grayColor);
            }
        };
        manager.setNewsLimitReadCallback(callback);
    }

    private void setClick() {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the item bound by setData and no part; a tap before setData passes null.
                manager.clickToReadNews(newsDTO, null);
            }
        });
    }

    /**
     * Removes itself on the title's first pre-draw and lets that frame draw by returning true;
     * setData adds it again on every bind.
     */
    private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private ReturnNewsDTO newsDTO;

        @Override
        public boolean onPreDraw() {
            title.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }

        public void setNewsDTO(ReturnNewsDTO newsDTO) {
            this.newsDTO = newsDTO;
        }

    }

    private void setCommentCount(ReturnNewsDTO newsDTO){
        // With counts hidden, the count text and the review icon are both removed. Otherwise the
        // icon stays hidden in every branch, and the text reads "999+" above 999, the exact number
        // from 1 to 999, or "0" at zero, followed by the comment suffix.
        if (isHideCommentCount){
            comment_count.setVisibility(View.GONE);
            review.setVisibility(View.GONE);
        }else {
            String comment_countData = null;
            if (newsDTO.getCommentCount() == 0) {
                comment_countData = "0";
                review.setVisibility(View.GONE);
            } else {
                review.setVisibility(View.GONE);
                if (newsDTO.getCommentCount() > 999) {
                    comment_countData = "999+";
                }
                if (newsDTO.getCommentCount() <= 999 && newsDTO.getCommentCount() > 0) {
                    comment_countData = newsDTO.getCommentCount() + "";
                }
            }
            comment_count.setVisibility(View.VISIBLE);
            comment_count.setText(comment_countData + "评论");
        }
    }

    /**
     * Only URLs that start with the configured file-server address are rewritten into a thumbnail
     * request at this row's picture size; others are returned unchanged. Everything before the
     * ninth character after the first "?" is dropped. When there is no "?", indexOf gives -1 and
     * the cut starts at index 8. A "widht=" becomes "width=", any "&width=" tail is cut, and the
     * thumbnail base and the new size are added. An exception is logged, and the URL as rewritten
     * so far is returned.
     */
    private String resetUrl(String url) {
        if (url.startsWith(AddressConfig.getInstance().getAddress("FileServerAddress"))) {
            try {
                url = url.substring(url.indexOf("?") + 9);
                url = url.replace("widht=", "width=");
                if (url.contains("width=")) {
                    url = url.split("&width=")[0];
                }
                url = HttpRequestUtil.THUM_IMAGE + url + "&width=" + itemImageWidth + "&height="
                        + itemImageHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    @Override
    public void drawView() {
        // The picture is picMinMore when it is present, else newsPhoto; when neither is present
        // the icon view is hidden.
        String url = newsDTO.getPicMinMore();
        if (TextUtils.isEmpty(url)) {
            url = newsDTO.getNewsPhoto();
        }
        if (!TextUtils.isEmpty(url)) {
            url = resetUrl(url);
            icon.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(url);
            icon.setImageURI(uri);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(ANewsDTO mANewsDTO) {
        this.newsDTO = (ReturnNewsDTO) mANewsDTO;
        //标题颜色
        title.setTextColor(newsDTO.getStatus() == 4 || newsDTO.isHaveRead() ? grayColor : lightColor);
        // 设置置顶
        ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);

        if (newsDTO.getTitle() != null) {
            title.setText(newsDTO.getTitle().trim());
        }
        // Hands the current item to the listener and adds it to the title's tree observer; the
        // listener takes itself off again at the next pre-draw.
        ViewTreeObserver vto = title.getViewTreeObserver();
        onPreDrawlistener.setNewsDTO(newsDTO);
        vto.addOnPreDrawListener(onPreDrawlistener);

        // 设置创建时间
        int newsAdType = newsDTO.getNewsAdType();
        // Ad types 22 and 23 show an empty date; every other item shows getCreateDateStrYMD.
        createdate.setText(newsAdType == 22 || newsAdType == 23 ? ""
                : newsDTO.getCreateDateStrYMD());

        // 设置评论个数
        setCommentCount(newsDTO);
    }
}
