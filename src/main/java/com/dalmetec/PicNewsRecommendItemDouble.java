/*
 * Renders one news-list entry with a title, date, comment count and two images, and opens every
 * tapped item on the atlas image screen. getView inflates the layout and caches its views. setData
 * binds the ReturnNewsDTO to the title color, top badge and comment count. drawView loads the
 * images, sets the date and builds the thumbnail URL kept in newUrl. A tap goes through
 * LimitReadManager.clickToReadNews, and the callback from init() passes newUrl on, so drawView
 * should run before a tap. getView must precede setData, and setData must precede drawView.
 */
package com.dalmetec;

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
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 双图新闻推荐
 */
public class PicNewsRecommendItemDouble implements INewsListItem {

    /**
     * Case-insensitive match of a literal dot plus an image extension, used only after the exact
     * lower-case and upper-case checks in drawView fail.
     */
    private static final Pattern pattern = Pattern.compile("\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");
    private TextView title, createdate;
    /** 评论数 */
    private TextView comment_count;
    private ImageView review;
    SimpleDraweeView img1, img2;
    private ImageView ontop;
    private ReturnNewsDTO newsDTO;
    private View view;
    private int grayColor = Color.parseColor("#999999");
    private int lightColor = Color.parseColor("#333333");
    /**
     * Created by init(); setData registers it on the title's ViewTreeObserver on each bind.
     */
    private NewsTitleOnPreDrawListener onPreDrawlistener;
    private Context context;
    /**
     * Thumbnail URL from the latest drawView, passed to the atlas screen on a tap. It is null when
     * the photo URL lacks height=, fileURL= or a width before the height.
     */
    private String newUrl;
    private LimitReadManager manager;

    private Matcher matcher;
    private String imgType = null;

    public PicNewsRecommendItemDouble() {
    }

    /**
     * This constructor creates the read manager and the pre-draw listener that clicks and
     * setData rely on (getView does for an item made without a context).
     */
    public PicNewsRecommendItemDouble(Context context) {
        this.context = context;
        init();
    }

    @Override
    public View getView(Context context) {
        // An item made without a context takes this one and runs init() here.
        if (this.context == null) {
            this.context = context;
            init();
        }
        CellphonePropertiesUtils.Screen mScreen = CellphonePropertiesUtils
                .getScreenPix(context);
        // Each image is half the screen width at a 3:2 ratio: a 1080-pixel-wide screen gives 1080
        // / 2 = 540, then 540 / 1.5 = 360 pixels high.
        imgHeight = (int) (mScreen.widthPixels / 2 / (3.0 / 2));
        view = View.inflate(context, R.layout.news_partitem_doubleimage_recmmend, null);
        comment_count = (TextView) view.findViewById(R.id.comment_count);
        review = (ImageView) view.findViewById(R.id.review);
        title = (TextView) view.findViewById(R.id.title);
        ontop = (ImageView) view.findViewById(R.id.ontop);
        createdate = (TextView) view.findViewById(R.id.createdate);
        img1 = (SimpleDraweeView) view.findViewById(R.id.img1);
        img2 = (SimpleDraweeView) view.findViewById(R.id.img2);
        // setClick uses manager from init(), which the null-context check above guarantees has
        // run.
        setClick();
        return view;
    }

    private void init() {
        onPreDrawlistener = new NewsTitleOnPreDrawListener();
        manager = new LimitReadManager(context);
        NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
            @Override
            public void gotoNewsContent(final ReturnNewsDTO newsDTO, PartDTO part, int pos) {
                List<ReturnNewsDTO> newsaList = new ArrayList<ReturnNewsDTO>();
                newsaList.add(newsDTO);
                // Status 4 makes setData gray the title on a later bind, and the news id is also
                // recorded as read in the database.
                newsDTO.setStatus(4);
                AtlasContentActivity.ShowAtlasContentActivity(
                        PicNewsRecommendItemDouble.this.context, 0, newsaList, false, 0,
                        AtlasContentActivity.AtlasType.Image, 0,
                        null, -1, newUrl);
                NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(
                        newsDTO.getNewsId());
                // Grays the title at once instead of waiting for the next bind.
                PicNewsRecommendItemDouble.this.newsDTO.setHaveRead(true);
                title.setTextColor(grayColor);
            }
        };
        manager.setNewsLimitReadCallback(callback);
    }

    private void setClick() {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the bound news to the read manager; the screen is opened by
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
        // A count of 0 shows as 0, 1 to 999 as the number, and more than 999 as 999+; for example,
        // 42 gives "42评论". The review icon is hidden in each branch.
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

    int imgHeight;
    private ViewGroup.LayoutParams layoutParams;
    private boolean isHideCommentCount = false;

    @Override
    public void drawView() {
        // picMinMore must be non-null, because the split runs before the try.
        String picMinMore = newsDTO.getPicMinMore();
        // The image URLs are separated by "|". With only one piece the try below throws after the
        // first image is set, and the second is cleared.
        String[] split = picMinMore.split("\\|");
        // 图片高度与计算值不一致时重新设置
        if (img1 != null) {
            // Only img1's height is checked; if it differs from imgHeight, both images are
            // resized.
            if (img1.getLayoutParams().height != imgHeight) {
                layoutParams = img1.getLayoutParams();
                layoutParams.height = imgHeight;
                img1.setLayoutParams(layoutParams);
                layoutParams = img2.getLayoutParams();
                layoutParams.height = imgHeight;
                img2.setLayoutParams(layoutParams);
            }
        }

        try {
            Uri uri1 = Uri.parse(split[0]);
            img1.setImageURI(uri1);
            Uri uri2 = Uri.parse(split[1]);
            img2.setImageURI(uri2);
        } catch (Exception e) {
            e.printStackTrace();
            img2.setImageURI((Uri) null);
        }
        // Ad types 22 and 23 show no date. In this item the date is set in drawView, not in
        // setData.
        if(newsDTO.getNewsAdType()==22||newsDTO.getNewsAdType()==23){
            createdate.setText("");
        }else {
            createdate.setText(newsDTO.getCreateDateStrYMD());
        }

        // Unlike the three-image item, this builds the thumbnail URL for every kind of news, after
        // the images are set. The photo URL needs "height=", "fileURL=" and, before the height, a
        // width; otherwise newUrl is null.
        newUrl = null;
        String url = newsDTO.getNewsPhoto();
        // The thumbnail width is half the screen, so a 1080-pixel screen gives 540.
        int neww = CellphonePropertiesUtils.getScreenPix(context).widthPixels / 2;
        if (TextUtils.isEmpty(url) || !url.contains("height=")|| !url.contains("fileURL=")
                || !url.split("height=")[0].replace("widht=", "width=").contains("width=")) {

        } else {
            String[] hs = url.split("height=");
            int oldh = 0;
            // The height value runs up to the first "&" after it.
            int index = hs[1].indexOf("&");
            if (index != -1) {
                String ssub = hs[1].substring(0, index);
                // A height that is not a plain integer makes parseInt throw NumberFormatException
                // out of drawView.
                oldh = Integer.parseInt(ssub);
            } else {
                oldh = Integer.parseInt(hs[1]);
            }
            hs[0] = hs[0].replace("widht=", "width=");
            String[] is = hs[0].split("width=");
            // Drops the last character, the & before height=; with width=300&height=200 this gives
            // 300.
            int oldw = Integer.parseInt(is[1].substring(0,is[1].length() - 1));
            // Keeps the source aspect ratio and adds 50: 540 * 200 / 300 + 50 = 410.
            int newh = (int) (neww * ((float) oldh / oldw)) + 50;
            String[] hss = url.split("fileURL=");
            // Everything before fileURL=, up to its last slash, becomes the base to which
            // GetImageThumbnail is appended.
            String hsubs = hss[0].substring(0, hss[0].lastIndexOf("/"));
            if (hss[1].contains(".jpg")) {
                String url1[] = hss[1].split("\\.jpg");
                // Text after the first .jpg is dropped; for fileURL=x.jpg the result ends in
                // imgURL=x.jpg&width=540&height=410.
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
                // Other extensions, or the same ones in mixed case such as ".jpeg", end up here.
                // With no match, newUrl stays null.
                matcher = pattern.matcher(hss[1]);
                if (matcher.find()) {
                    // group() returns the extension in its original case, such as .Jpeg, and
                    // Pattern.quote keeps the dot literal when splitting.
                    imgType = matcher.group();
                    String url1[] = hss[1].split(Pattern.quote(imgType));
                    newUrl = hsubs + "/GetImageThumbnail?imgURL="
                            + url1[0] + imgType + "&width=" + neww + "&height=" + newh;

                }
            }
        }


    }

    @Override
    public void setData(ANewsDTO aNewsDTO) {
        newsDTO = (ReturnNewsDTO) aNewsDTO;
        // Status 4, which the read callback sets, or the haveRead flag shows the title in gray.
        if (newsDTO.getStatus() == 4 || newsDTO.isHaveRead()) {
            title.setTextColor(grayColor);
        } else {
            title.setTextColor(lightColor);
        }

        ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);

        // A null title keeps the previous text.
        if (newsDTO.getTitle() != null) {
            title.setText(newsDTO.getTitle().trim());
        }

        ViewTreeObserver vto = title.getViewTreeObserver();
        onPreDrawlistener.setNewsDTO(newsDTO);
        // The listener unregisters itself on its first pre-draw, so each bind adds it again.
        vto.addOnPreDrawListener(onPreDrawlistener);
        setCommentCount(newsDTO);
    }

    /**
     * Unregisters itself on the first pre-draw pass and returns true so the draw continues.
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
}
