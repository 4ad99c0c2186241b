package com.dalmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.bean.ContextDTO;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInService;

/** N2: the five list items show a news and open its screen on a click. */
@RunWith(RobolectricTestRunner.class)
public class NewsItemsTest {
    private static final int GREY = 0xFF999999;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @BeforeClass
    public static void start() {
        StandInService.start();
    }

    @AfterClass
    public static void stop() {
        StandInService.stop();
    }

    /** The part's news from the stand-in, as the news host hands them on. */
    private static List<ReturnNewsDTO> news() throws Exception {
        String result = ContextDTO.getWebClient().request(
                System.getProperty("service.address") + "NewsSV.svc/GetPartNews",
                "{'PartId':'p1','PageIndex':1,'PageSize':20}");
        return GsonUtil.parseMessage(result, PartDTO.class).getNewsInfoDTOs();
    }

    private View bind(INewsListItem item, ReturnNewsDTO news) {
        View view = item.getView(activity);
        item.setData(news);
        item.drawView();
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String picture(View view, int id) {
        return ((SimpleDraweeView) view.findViewById(id)).getController().toString();
    }

    private Intent click(View view, int titleId) {
        view.performClick();
        assertEquals(GREY, ((TextView) view.findViewById(titleId)).getCurrentTextColor());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void leftItemShowsItsNewsAndOpensTheContentScreen() throws Exception {
        ReturnNewsDTO news = news().get(0);
        View view = bind(new LeftNewsRecommendItem(activity), news);
        assertEquals("单图新闻", text(view, R.id.title));
        assertEquals("2026-12-01", text(view, R.id.createdate));
        assertEquals("0评论", text(view, R.id.comment_count));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ontop).getVisibility());
        int w = (int) (94 * activity.getResources().getDisplayMetrics().density + 0.5f) * 2;
        int h = (int) (72 * activity.getResources().getDisplayMetrics().density + 0.5f) * 2;
        assertTrue(picture(view, R.id.icon).contains(HttpRequestUtil.THUM_IMAGE
                + "red.png&width=" + w + "&height=" + h));
        Intent intent = click(view, R.id.title);
        assertEquals(NewsContentActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void countsDatesAndReadTitles() throws Exception {
        List<ReturnNewsDTO> news = news();
        View view = bind(new RightNewsRecommendItem(activity), news.get(2));
        assertEquals("999+评论", text(view, R.id.comment_count));
        assertEquals(View.GONE, view.findViewById(R.id.ontop).getVisibility());
        assertEquals(0xFF333333, ((TextView) view.findViewById(R.id.title)).getCurrentTextColor());
        news.get(3).setStatus(4);
        view = bind(new PicNewsRecommendItemDouble(activity), news.get(3));
        assertEquals("999评论", text(view, R.id.comment_count));
        assertEquals(GREY, ((TextView) view.findViewById(R.id.title)).getCurrentTextColor());
        // ad type 22 has no date
        view = bind(new RightNewsRecommendItem(activity), news.get(6));
        assertEquals("", text(view, R.id.createdate));
        view = bind(new CardNewsRecommendItem(activity), news.get(1));
        assertEquals("12评论", text(view, R.id.comment_count));
        assertEquals("2026-12-02", text(view, R.id.tv_time));
    }

    @Test
    public void picturesAndScreensByKind() throws Exception {
        List<ReturnNewsDTO> news = news();
        String file = System.getProperty("service.address") + "FileSV.svc/";
        // three pictures as listed; a click opens the content screen
        View view = bind(new LeftNewsRecommendItemThree(activity), news.get(1));
        assertTrue(picture(view, R.id.img3).contains(file + "GetFile?fileURL=blue.png"));
        assertEquals(NewsContentActivity.class.getName(),
                click(view, R.id.title).getComponent().getClassName());
        // publish method 2 opens the video content screen
        view = bind(new RightNewsRecommendItem(activity), news.get(5));
        assertEquals(NewsContentActivity_forVideo.class.getName(),
                click(view, R.id.title).getComponent().getClassName());
        // atlas news open the atlas screen with the thumbnail of their photo, marked read
        view = bind(new PicNewsRecommendItemDouble(activity), news.get(3));
        assertTrue(picture(view, R.id.img2).contains(file + "GetFile?fileURL=green.png"));
        Intent intent = click(view, R.id.title);
        assertEquals(AtlasContentActivity.class.getName(), intent.getComponent().getClassName());
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(file + "GetImageThumbnail?imgURL=green.png&width=" + half + "&height="
                + (half * 60 / 80 + 50), intent.getStringExtra("imageUrl"));
        assertEquals(4, news.get(3).getStatus());
        assertTrue(NewsPraiseStepDBHelper.getInstance().isRead("n4"));
        view = bind(new CardNewsRecommendItem(activity), news.get(2));
        assertTrue(picture(view, R.id.tv_icon).contains(file + "GetFile?fileURL=blue.png"));
        assertEquals(AtlasContentActivity.class.getName(),
                click(view, R.id.tv_title).getComponent().getClassName());
    }
}
