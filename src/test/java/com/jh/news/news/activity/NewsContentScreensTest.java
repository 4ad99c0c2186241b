/*
 * Opens the news content screens from a plain host activity and checks which news item each one
 * shows. Each test first calls a static starter with the shared two-item list. open() then builds
 * the screen from the intent that the starter recorded on the host, so the starter must run before
 * open(). assertShows reads the title, date and picture views of whichever screen is open. The
 * video test also binds the login service to the application and sets the login.user property to
 * flip the screen's login check.
 */
package com.jh.news.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.login.aidl.SharedLoginService;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The content screens show the chosen news. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentScreensTest {
    /**
     * Host activity for every start call; the starters record their intents on its shadow, and
     * open() picks them up from there.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Position 1 is the item under test. c1 carries only an id and a title, so only c2 matches the
     * expected date and picture.
     */
    private final List<ReturnNewsDTO> news = GsonUtil.parseList("[{'NewsId':'c1','Title':'一'},"
            + "{'NewsId':'c2','Title':'二','CreateDate':'2026-12-05T12:00:00Z',"
            + "'NewsPhoto':'http://127.0.0.1:9/p.png'}]", ReturnNewsDTO.class);

    private static void assertShows(Activity screen, String title, String date, String picture) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.news_content_title)).getText().toString());
        assertEquals(date, ((TextView) screen.findViewById(R.id.news_content_date)).getText().toString());
        // The picture is checked by finding its address in the controller's string form.
        assertTrue(((SimpleDraweeView) screen.findViewById(R.id.news_content_image)).getController()
                .toString().contains(picture));
    }

    private <T extends Activity> T open(Class<T> screen) {
        // getNextStartedActivity takes the latest recorded intent off the host, so each open()
        // uses up one start call.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void contentScreenShowsTheNewsAtThePositionAndRecordsItRead() {
        // Position 1 selects c2, the second item of the list.
        NewsContentActivity.startNewsContentActivity(from, news, 1, "推荐", "from_home_hot", 5000);
        assertShows(open(NewsContentActivity.class), "二", "2026-12-05", "http://127.0.0.1:9/p.png");
        // Opening c2 marks only c2 read in NewsPraiseStepDBHelper; c1 was never shown and stays
        // unread.
        assertTrue(NewsPraiseStepDBHelper.getInstance().isRead("c2"));
        assertFalse(NewsPraiseStepDBHelper.getInstance().isRead("c1"));
    }

    @Test
    public void atlasScreenShowsThePictureItIsGiven() {
        // Here the expected picture is the last argument, not the item's own NewsPhoto.
        AtlasContentActivity.ShowAtlasContentActivity(from, 1, news, false, 0,
                AtlasContentActivity.AtlasType.Image, 0, null, -1, "http://127.0.0.1:9/thumb.png");
        assertShows(open(AtlasContentActivity.class), "二", "2026-12-05", "http://127.0.0.1:9/thumb.png");
    }

    @Test
    public void videoScreenAsksTheBoundLoginService() {
        Context app = RuntimeEnvironment.getApplication();
        // Binding SharedLoginService is routed to a service built by Robolectric, so the screen's
        // bind call gets a real binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, SharedLoginService.class), new ComponentName(app, SharedLoginService.class),
                Robolectric.setupService(SharedLoginService.class).onBind(null));
        NewsContentActivity.startNewsContentActivitywithClass(from, news, 1, "", "", 5000,
                NewsContentActivity_forVideo.class);
        NewsContentActivity_forVideo video = open(NewsContentActivity_forVideo.class);
        // Idling the main looper lets the service connection callback and any posted work run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(video, "二", "2026-12-05", "http://127.0.0.1:9/p.png");
        // No login.user property is set yet, so the check is false. Setting the property
        // afterwards must flip the answer without reopening the screen.
        assertFalse(video.isUserLogin_inContent());
        System.setProperty("login.user", "user-001");
        try {
            assertTrue(video.isUserLogin_inContent());
        } finally {
            // Cleared in finally, so a failed assertion does not leave a logged-in user behind for
            // later tests.
            System.clearProperty("login.user");
        }
    }
}
