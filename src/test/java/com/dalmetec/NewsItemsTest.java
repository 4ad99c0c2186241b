/*
 * Drives the five INewsListItem views (left, right, left-three, double-picture and card) against
 * part p1's news, fetched from StandInService before each test. Each item is used in the order
 * getView, setData, drawView. Texts are then read together with their colours, the Fresco image
 * controllers are searched for the URI they load, and a click is judged by the next activity the
 * Robolectric activity started. The atlas tests also show how the picture handed to the atlas
 * screen is derived from a news photo URL. The service is started once for the whole class.
 */
package com.dalmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.bean.ContextDTO;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInService;

/** The five list items show a news and open its screen on a click. */
@RunWith(RobolectricTestRunner.class)
public class NewsItemsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private List<ReturnNewsDTO> news;
    private String file;

    @BeforeClass
    public static void start() {
        StandInService.start();
    }

    @AfterClass
    public static void stop() {
        StandInService.stop();
    }

    /** The part's news from the stand-in, as the news host hands them on. */
    @Before
    public void fetch() throws Exception {
        // Plain file URLs of the service begin with this prefix, and the picture assertions are
        // built on it.
        file = System.getProperty("service.address") + "FileSV.svc/";
        // Fetches page 1 of part p1 with 20 news per page and keeps its list, so index n in a test
        // means the n-th news of that page.
        news = GsonUtil.parseMessage(ContextDTO.getWebClient().request(System.getProperty("service.address")
                + "NewsSV.svc/GetPartNews", "{'PartId':'p1','PageIndex':1,'PageSize':20}"), PartDTO.class).getNewsInfoDTOs();
    }

    /**
     * The view must exist before setData and drawView, because both fill that same view.
     */
    private View bind(INewsListItem item, int index) {
        View view = item.getView(activity);
        item.setData(news.get(index));
        item.drawView();
        return view;
    }

    private static String text(View view, int id) {
        // Returns the text, then " #", then the colour in hex, for example "0评论 #ff999999", so one
        // assertion checks both text and colour.
        return ((TextView) view.findViewById(id)).getText().toString() + " #"
                + Integer.toHexString(((TextView) view.findViewById(id)).getCurrentTextColor());
    }

    private static boolean shows(View view, int id, String uri) {
        // Relies on the controller's toString containing the image URI it loads.
        return ((SimpleDraweeView) view.findViewById(id)).getController().toString().contains(uri);
    }

    /** Clicks the item; the screen it opened. */
    private String click(View view) {
        view.performClick();
        // Strips the package name so that only the simple class name of the started screen is
        // compared.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void leftItemShowsItsNewsAndOpensTheContentScreen() {
        View view = bind(new LeftNewsRecommendItem(activity), 0);
        // An unread title is drawn 0xff333333, while the date and the count are 0xff999999. After
        // the click below, the title turns 0xff999999 as well.
        assertEquals("单图新闻 #ff333333", text(view, R.id.title));
        assertEquals("2026-12-01 #ff999999", text(view, R.id.createdate));
        assertEquals("0评论 #ff999999", text(view, R.id.comment_count));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ontop).getVisibility());
        // The icon asks for a thumbnail twice its pixel size. Each side is computed as dp times
        // density plus 0.5, truncated, then doubled, for 94 by 72 dp. At density 1 that gives 188
        // by 144.
        int w = (int) (94 * activity.getResources().getDisplayMetrics().density + 0.5f) * 2;
        int h = (int) (72 * activity.getResources().getDisplayMetrics().density + 0.5f) * 2;
        assertTrue(shows(view, R.id.icon, HttpRequestUtil.THUM_IMAGE + "red.png&width=" + w + "&height=" + h));
        assertEquals("NewsContentActivity", click(view));
        assertEquals("单图新闻 #ff999999", text(view, R.id.title));
    }

    @Test
    public void countsDatesAndReadTitles() {
        View view = bind(new RightNewsRecommendItem(activity), 2);
        // Counts above 999 are shown as 999+, while a count of exactly 999 is shown as it is, as
        // the double item below shows.
        assertEquals("999+评论 #ff999999", text(view, R.id.comment_count));
        assertEquals(View.GONE, view.findViewById(R.id.ontop).getVisibility());
        // Status 4 counts as read, so this title is drawn grey without any click.
        news.get(3).setStatus(4);
        view = bind(new PicNewsRecommendItemDouble(activity), 3);
        assertEquals("999评论 #ff999999", text(view, R.id.comment_count));
        assertEquals("双图图集 #ff999999", text(view, R.id.title));
        // ad type 22 has no date
        assertEquals(" #ff999999", text(bind(new RightNewsRecommendItem(activity), 6), R.id.createdate));
        assertEquals("12评论 #ff999999", text(bind(new CardNewsRecommendItem(activity), 1), R.id.comment_count));
    }

    @Test
    public void picturesAndScreensByKind() {
        View view = bind(new LeftNewsRecommendItemThree(activity), 1);
        // The third picture of a three-picture item is loaded from the plain GetFile URL, not from
        // a thumbnail.
        assertTrue(shows(view, R.id.img3, file + "GetFile?fileURL=blue.png"));
        assertEquals("NewsContentActivity", click(view));
        // publish method 2 opens the video content screen
        assertEquals("NewsContentActivity_forVideo",
                click(bind(new RightNewsRecommendItem(activity), 5)));
        // atlas news open the atlas screen with the thumbnail of their photo, marked read
        view = bind(new PicNewsRecommendItemDouble(activity), 3);
        assertTrue(shows(view, R.id.img2, file + "GetFile?fileURL=green.png"));
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("AtlasContentActivity", intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        // The thumbnail is half the screen width wide. Its height is that width times 60/80 plus
        // 50, the 80 and 60 matching the photo keys used further down. On a 480 px screen that is
        // 240 wide and 240*60/80+50 = 230 high, in integer arithmetic.
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(file + "GetImageThumbnail?imgURL=green.png&width=" + half + "&height=" + (half * 60 / 80 + 50),
                intent.getStringExtra("imageUrl"));
        // Opening an atlas news sets its status to 4 and records it as read in the table.
        assertEquals(4, news.get(3).getStatus());
        assertTrue(NewsPraiseStepDBHelper.getInstance().isRead("n4"));
        view = bind(new CardNewsRecommendItem(activity), 2);
        assertTrue(shows(view, R.id.tv_icon, file + "GetFile?fileURL=blue.png"));
        assertEquals("AtlasContentActivity", click(view));
        assertEquals("卡片图集 #ff999999", text(view, R.id.tv_title));
    }

    /** Binds an atlas news with this photo to the item and clicks it; the picture the atlas screen was given. */
    private String atlasPicture(INewsListItem item, View view, String photo) {
        // Builds a state-2 news with three pictures and adds NewsPhoto only when a photo is given,
        // so the case without a photo can be tried.
        item.setData(GsonUtil.parseMessage("{'NewsId':'x','NewsState':2,'PicMinMore':'a|b|c'"
                + (photo == null ? "" : ",'NewsPhoto':'" + file + photo + "'") + "}", ReturnNewsDTO.class));
        item.drawView();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity().getStringExtra("imageUrl");
    }

    @Test
    public void itemsMadeWithoutAContextOpenTheirScreens() {
        // Items built with the no-argument constructors still start their screens through the
        // activity their view was made from.
        assertEquals("NewsContentActivity", click(bind(new CardNewsRecommendItem(), 0)));
        assertEquals("NewsContentActivity", click(bind(new RightNewsRecommendItem(), 0)));
        assertEquals("NewsContentActivity", click(bind(new LeftNewsRecommendItem(), 0)));
        assertEquals("NewsContentActivity", click(bind(new LeftNewsRecommendItemThree(), 1)));
        assertEquals("AtlasContentActivity", click(bind(new PicNewsRecommendItemDouble(), 3)));
    }

    @Test
    public void atlasThumbnailsFromPhotosWithMoreOrFewerKeys() {
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        String thumbnail = file + "GetImageThumbnail?imgURL=green.png&width=" + half + "&height=" + (half * 60 / 80 + 50);
        // The extra keys after width and height (size and v) do not change the thumbnail.
        String photo = "GetFile?fileURL=green.png&width=80&height=60&size=2&v=3";
        INewsListItem three = new LeftNewsRecommendItemThree(activity), pair = new PicNewsRecommendItemDouble(activity);
        View threeView = three.getView(activity), pairView = pair.getView(activity);
        assertEquals(thumbnail, atlasPicture(three, threeView, photo));
        assertEquals(thumbnail, atlasPicture(pair, pairView, photo));
        // without a width, or without a photo, there is no thumbnail, not the last item's one
        INewsListItem three2 = new LeftNewsRecommendItemThree(activity), pair2 = new PicNewsRecommendItemDouble(activity);
        // A photo without a width yields null. New items are used here, so a value left by an
        // earlier item cannot be mistaken for the answer.
        assertNull(atlasPicture(three2, three2.getView(activity), "GetFile?fileURL=green.png&height=60"));
        assertNull(atlasPicture(pair2, pair2.getView(activity), "GetFile?fileURL=green.png&height=60"));
        // The same item that produced a thumbnail above gives null for a news without NewsPhoto,
        // so it keeps nothing from its previous news.
        assertNull(atlasPicture(pair, pairView, null));
    }
}
