/*
 * Renders one news-list entry with a title, date, comment count and three images, and sends a tap
 * to the matching content screen. getView inflates the layout and caches its child views. setData
 * binds a ReturnNewsDTO to the title color, top badge, date and comment count. drawView loads the
 * three images and, for atlas news, builds the thumbnail URL kept in newUrl. A tap goes through
 * LimitReadManager.clickToReadNews, and the callback that init() registers opens the screen and
 * marks the news read. getView must run before setData, and setData before drawView, because each
 * call uses state the previous one leaves behind.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 三图新闻推荐
 */
public class LeftNewsRecommendItemThree implements INewsListItem{
    /**
     * Matches a literal dot followed by jpg, png, gif, bmp or jpeg in any letter case. drawView
     * uses it only when none of the exact lower-case or upper-case extension checks finds a match.
     */
    private static final Pattern pattern = Pattern.compile("\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");

    /** 评论数 */
    private TextView comment_count;
    private TextView title;
    private ImageView review;
    private SimpleDraweeView threeImg1,threeImg2,threeImg3;
    private ImageView ontop;
    private TextView createdate;
    /**
     * Item bound by the latest setData. drawView, the click listener and the read callback all
     * read it, so it must be set before any of them run.
     */
    private ReturnNewsDTO newsDTO;
    private View view;
    /**
     * Title color for news already read (status 4 or haveRead); lightColor is used for unread
     * news.
     */
    private int grayColor = Color.parseColor("#999999");
    private int lightColor = Color.parseColor("#333333");

    private NewsTitleOnPreDrawListener onPreDrawlistener;
    private Context context;
    private LimitReadManager manager;

    private Matcher matcher;
    /**
     * Thumbnail URL built by drawView and passed to the atlas screen on a tap. Each drawView
     * resets it to null, so a tap passes whatever the latest drawView produced.
     */
    String newUrl = null;
    private String imgType = null;
    public LeftNewsRecommendItemThree() {
    }
    /**
     * This constructor creates the read manager and the pre-draw listener (getView does for an
     * item made without a context), and the click handler and setData depend on both.
     */
    public LeftNewsRecommendItemThree(Context context) {
        this.context=context;
        init();
    }

    @Override
    public View getView(Context context) {
        // An item made without a context takes this one and runs init() here.
        if (this.context == null) {
            this.context = context;
            init();
        }
        CellphonePropertiesUtils.Screen mScreen = CellphonePropertiesUtils.getScreenPix(context);
        // Each image is a third of the screen width at a 3:2 ratio. A 1080-pixel-wide screen gives
        // 1080 / 3 = 360, then 360 / 1.5 = 240 pixels high.
        threeImgHeight = (int) (mScreen.widthPixels / 3 / (3.0 / 2));
        itemImageWidth=DensityUtil.dip2px(context, 94)*2;
        itemImageHeight=DensityUtil.dip2px(context, 72)*2;
        // A new view is inflated on every call, and the lookups below overwrite the cached fields,
        // so setData and drawView act on the most recently returned view.
        view=View.inflate(context, R.layout.news_partitem_threeimage_recmmend, null);
        comment_count=(TextView) view.findViewById(R.id.comment_count);
        review=(ImageView) view.findViewById(R.id.review);
        title=(TextView) view.findViewById(R.id.title);
        ontop=(ImageView) view.findViewById(R.id.ontop);
        createdate=(TextView) view.findViewById(R.id.createdate);
        threeImg1 = (SimpleDraweeView) view.findViewById(R.id.img1);
        threeImg2 = (SimpleDraweeView) view.findViewById(R.id.img2);
        threeImg3 = (SimpleDraweeView) view.findViewById(R.id.img3);
        // The click listener uses manager from init(), so init() above must run first when the
        // item had no context.
        setClick();
        return view;
    }

    private void init() {
        onPreDrawlistener = new NewsTitleOnPreDrawListener();
        manager = new LimitReadManager(context);
        // Receives the news that the read manager passes on and picks the target screen. Atlas
        // news (state 2) goes first, then news with publish method 2 on the video content screen,
        // then everything else on the ordinary content screen.
        NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
            @Override
            public void gotoNewsContent(final ReturnNewsDTO newsDTO, PartDTO part,int pos) {
                List<ReturnNewsDTO> newsaList = new ArrayList<ReturnNewsDTO>();
                newsaList.add(newsDTO);
                // 如果点击的新闻是图集类型
                if(newsDTO.getNewsState()==2){

                    // Status 4 makes setData gray the title on a later bind. Only this branch also
                    // records the news id as read in the database.
                    newsDTO.setStatus(4);
                    AtlasContentActivity.ShowAtlasContentActivity(
                            LeftNewsRecommendItemThree.this.context, 0, newsaList, false, 0,
                            AtlasContentActivity.AtlasType.Image, 0,
                            null, -1,newUrl);
                    NewsPraiseStepDBHelper.getInstance()
                            .updateNewsHasRead(newsDTO.getNewsId());
                }else if (newsDTO.getPublishMethod()==2) {
                    List<ReturnNewsDTO> mylist = new ArrayList<ReturnNewsDTO>();
                    mylist.add(newsDTO);
                    // Both non-atlas branches cast the context to Activity, so they need an
                    // Activity context.
                    NewsContentActivity_forVideo.startNewsContentActivitywithClass(
                            (Activity) LeftNewsRecommendItemThree.this.context, mylist, 0, "", "",5000,
                            NewsContentActivity_forVideo.class);
                }else {
                    NewsContentActivity.startNewsContentActivity( (Activity) LeftNewsRecommendItemThree.this.context, newsaList, 0, "推荐", "from_home_hot",5000);
                }
                // Marks the item's own bound news as read and grays the title at once, matching
                // the rule setData applies when the item is bound again.
                LeftNewsRecommendItemThree.this.newsDTO.setHaveRead(true);
                title.setTextColor(grayColor);
            }
        };
        manager.setNewsLimitReadCallback(callback);
    }

    private void setClick(){
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the bound news to the read manager; the screen itself is opened by
                // gotoNewsContent on the callback registered in init().
                manager.clickToReadNews(newsDTO, null);
            }
        });
    }

    /**
     * 设置评论数
     * @param data
     */
    private void setCommentCount(ReturnNewsDTO data) {
        if (isHideCommentCount) {
            comment_count.setVisibility(View.GONE);
            review.setVisibility(View.GONE);
            return;
        }
        String commenttext = null;
        // A count of 0 shows as 0, 1 to 999 as the number itself, and more than 999 as 999+; for
        // example, 1500 gives "999+评论". The review icon is hidden in each branch.
        if (data.getCommentCount() == 0) {
            commenttext = "0";
            review.setVisibility(View.GONE);
        } else {
            review.setVisibility(View.GONE);
            if (data.getCommentCount() > 999)
                commenttext = "999+";// 评论数大于999就显示999+
            if (data.getCommentCount() <= 999 && data.getCommentCount() > 0) {
                commenttext = data.getCommentCount() + "";
            }
        }
        comment_count.setVisibility(View.VISIBLE);
        comment_count.setText(commenttext+ "评论");
    }

    int threeImgHeight;
    private ViewGroup.LayoutParams layoutParams;
    private boolean isHideCommentCount=false;

    private int itemImageWidth,itemImageHeight;
    @Override
    public void drawView() {
        // Only atlas news (state 2) gets a thumbnail URL. Nothing is built unless the photo URL
        // contains "height=", "fileURL=" and, before the height, a width.
        newUrl = null;
        if(newsDTO.getNewsState()==2){
            String url = newsDTO.getNewsPhoto();
            // The thumbnail is requested at half the screen width, so a 1080-pixel screen gives
            // 540.
            int neww = CellphonePropertiesUtils.getScreenPix(context).widthPixels / 2;
            if (TextUtils.isEmpty(url) || !url.contains("height=")|| !url.contains("fileURL=")
                    || !url.split("height=")[0].replace("widht=", "width=").contains("width=")) {

            }else {
                // Worked example with neww 540 and a photo URL of
                // a/b/Get?width=300&height=200&fileURL=x.jpg. The text after height= yields 200,
                // the width works out to 300, newh = 540 * 200 / 300 + 50 = 410, and newUrl
                // becomes a/b/GetImageThumbnail?imgURL=x.jpg&width=540&height=410.
                String[] hs = url.split("height=");

                int oldh = 0;

                // The height value runs up to the first "&" after it.
                int index = hs[1].indexOf("&");

                if (index != -1) {
                    String ssub = hs[1].substring(0, index);
                    // A height that is not a plain integer makes parseInt throw
                    // NumberFormatException, and drawView does not catch it.
                    oldh = Integer.parseInt(ssub);
                } else {
                    oldh = Integer.parseInt(hs[1]);
                }
                // A photo URL spelled with widht= is read the same way as one with width=.
                hs[0] = hs[0].replace("widht=", "width=");
                String[] is = hs[0].split("width=");
                // The width text runs from width= up to height=, minus its last character, which
                // removes the & separator: "300&" becomes 300.
                int oldw = Integer.parseInt(is[1].substring(0,is[1].length() - 1));

                int newh = (int) (neww * ((float) oldh / oldw)) +50;

                String[] hss = url.split("fileURL=");

                // The base is the part before fileURL=, cut at its last slash, so the final path
                // segment is replaced by GetImageThumbnail.
                String hsubs = hss[0].substring(0,hss[0].lastIndexOf("/"));
                if (hss[1].contains(".jpg")) {
                    String url1[] = hss[1].split("\\.jpg");
                    // Only the text before the first .jpg is kept, and the extension is appended
                    // again, so anything after the extension is dropped.
                    newUrl = hsubs + "/GetImageThumbnail?imgURL="
                            + url1[0] + ".jpg" + "&width=" + neww + "&height=" + newh;

                } else if (hss[1].contains(".JPG")) {
                    String url1[] = hss[1].split("\\.JPG");
                    newUrl = hsubs + "/GetImageThumbnail?imgURL="
                            + url1[0] + ".JPG" + "&width=" + neww + "&height=" + newh;

                } else if (hss[1].contains(".png")) {
                    String url1[] = hss[1].split("\\.png");
                    newUrl = hsubs + "/GetImageThumbnail?imgURL="
                            + url1[0] + ".png" + "&width=" + neww + "&height=" + newh;

                } else if (hss[1].contains(".PNG")) {
                    String url1[] = hss[1].split("\\.PNG");
                    newUrl = hsubs + "/GetImageThumbnail?imgURL="
                            + url1[0] + ".PNG" + "&width=" + neww + "&height=" + newh;

                } else if (hss[1].contains(".gif")) {
                    String url1[] = hss[1].split("\\.gif");
                    newUrl = hsubs + "/GetImageThumbnail?imgURL="
                            + url1[0] + ".gif" + "&width=" + neww + "&height=" + newh;

                } else if (hss[1].contains(".GIF")) {
                    String url1[] = hss[1].split("\\.GIF");
                    newUrl = hsubs + "/GetImageThumbnail?imgURL="
                            + url1[0] + ".GIF" + "&width=" + neww + "&height=" + newh;

                } else {
                    // Mixed-case extensions and others such as ".jpeg" land here. If nothing
                    // matches, newUrl stays null.
                    matcher = pattern.matcher(hss[1]);
                    if (matcher.find()) {
                        // group() keeps the case found in the URL, such as .Jpg, and Pattern.quote
                        // makes the split treat the dot literally.
                        imgType = matcher.group();
                        String url1[] = hss[1].split(Pattern.quote(imgType));
                        newUrl = hsubs + "/GetImageThumbnail?imgURL="
                                + url1[0] + imgType + "&width=" + neww + "&height=" + newh;

                    }
                }
            }
        }
        // picMinMore must be non-null, because this split runs outside the try below.
        String picMinMore=newsDTO.getPicMinMore();
        // The image URLs are separated by "|". With fewer than three pieces the try below throws;
        // the images set before the throw stay set and the rest are cleared.
        String[] split=picMinMore.split("\\|");
        // 图片高度与计算值不一致时重新设置
        if(threeImg1!=null){
            // Only the first image's height is compared. When it differs, all three images get
            // threeImgHeight, so a reused view already at that height is left alone.
            if(threeImg1.getLayoutParams().height!=threeImgHeight){
                layoutParams = threeImg1.getLayoutParams();
                layoutParams.height = threeImgHeight;
                threeImg1.setLayoutParams(layoutParams);
                layoutParams = threeImg2.getLayoutParams();
                layoutParams.height = threeImgHeight;
                threeImg2.setLayoutParams(layoutParams);
                layoutParams = threeImg3.getLayoutParams();
                layoutParams.height = threeImgHeight;
                threeImg3.setLayoutParams(layoutParams);
            }
        }
        try {
            Uri uri1 = Uri.parse(split[0]);
            threeImg1.setImageURI(uri1);
            Uri uri2 = Uri.parse(split[1]);
            threeImg2.setImageURI(uri2);
            Uri uri3 = Uri.parse(split[2]);
            threeImg3.setImageURI(uri3);
        } catch (Exception e) {
            e.printStackTrace();
            threeImg3.setImageURI((Uri) null);
            if (split.length < 2) threeImg2.setImageURI((Uri) null);
        }
    }

    @Override
    public void setData(ANewsDTO aNewsDTO) {
        newsDTO = (ReturnNewsDTO)aNewsDTO;
        // Status 4 is the value the atlas branch of the read callback sets, so atlas news that has
        // been opened stays gray.
        if(newsDTO.getStatus() == 4 || newsDTO.isHaveRead()){
            title.setTextColor(grayColor);
        }else{
            title.setTextColor(lightColor);
        }
        ontop.setVisibility(newsDTO.getOnTop()==1?View.VISIBLE:View.GONE);
        // A null title leaves whatever text the view already had.
        if (newsDTO.getTitle()!=null) {
            title.setText(newsDTO.getTitle().trim());
        }

        // The listener removes itself on its first pre-draw pass, so it is registered again on
        // every bind.
        ViewTreeObserver vto = title.getViewTreeObserver();
        onPreDrawlistener.setNewsDTO(newsDTO);
        vto.addOnPreDrawListener(onPreDrawlistener);
        // News with ad type 22 or 23 shows an empty date.
        if(newsDTO.getNewsAdType()==22||newsDTO.getNewsAdType()==23){
            createdate.setText("");
        }else {
            createdate.setText(newsDTO.getCreateDateStrYMD());
        }
        setCommentCount(newsDTO);
    }

    /**
     * Runs once before the next draw of the title: it reads the line count and unregisters itself,
     * and returning true lets the draw go ahead.
     */
    private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private ReturnNewsDTO newsDTO;
        @Override
        public boolean onPreDraw() {
            title.getLineCount();
            title.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
        public void setNewsDTO(ReturnNewsDTO newsDTO) {
            this.newsDTO = newsDTO;
        }

    }
}
