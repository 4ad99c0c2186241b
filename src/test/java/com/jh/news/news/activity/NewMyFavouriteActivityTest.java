/*
 * Tests NewMyFavouriteActivity against StandInService, which is started and stopped around each
 * test, with the logged-in user set through the login.user property. The list fills after an
 * asynchronous request, so rows idles the main looper until enough rows appear. A row click starts
 * NewsContentActivity with the whole news list and the row's position. Where the return button
 * leads depends on the task size the ActivityManager shadow reports.
 */
package com.jh.news.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import standin.StandInService;

/** The logged-in user's favourites, rows opening the content screen; the return button. */
@RunWith(RobolectricTestRunner.class)
public class NewMyFavouriteActivityTest {

    @Before
    public void start() {
        StandInService.start();
    }

    @After
    public void stop() {
        StandInService.stop();
        // These are cleared so that a user or address set in one test cannot carry into the next.
        System.clearProperty("service.address");
        System.clearProperty("login.user");
    }

    private static NewMyFavouriteActivity open() {
        return Robolectric.buildActivity(NewMyFavouriteActivity.class).setup().get();
    }

    /** Idles the main looper until the list holds n rows (or tries x 10 ms pass). */
    private static ListView rows(NewMyFavouriteActivity activity, int n, int tries) {
        ListView list = activity.findViewById(R.id.my_favourite_list);
        // The loop stops early once n rows are there. With tries 0 the list is returned as it
        // stands, without waiting.
        for (int i = 0; i < tries && list.getAdapter().getCount() < n; i++) {
            // Runs the work posted to the main looper, including the list update from a finished
            // request.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the request's background thread time to answer between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return list;
    }

    @Test
    public void favouritesOfTheUserOpenTheContentScreen() {
        System.setProperty("login.user", "user-001");
        NewMyFavouriteActivity activity = open();
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.include_nav_usercenter_title)).getText().toString());
        ListView list = rows(activity, 2, 500);
        assertEquals(2, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Winter bus timetable starts next Monday", row.getText().toString());
        // Clicking position 1 picks the second favourite, so the intent must carry both the list
        // and index 1 to reach news-102.
        list.performItemClick(row, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), opened.getComponent().getClassName());
        List<ReturnNewsDTO> news = (List<ReturnNewsDTO>) opened.getSerializableExtra("newsList");
        assertEquals("news-102", news.get(opened.getIntExtra("position", -1)).getNewsId());
    }

    @Test
    public void loggedOutAsksForNone() {
        // Every favourites request is now answered with user-001's list, whoever asks, so only a
        // request the screen actually sent could fill its list.
        StandInService.route("NewsFavouriteSV.svc/GetMyFavouriteNews", body -> StandInService.data("report.json")
                .getAsJsonObject().getAsJsonObject("favourites").get("user-001")); // to anyone
        // This screen is opened before any user is set.
        NewMyFavouriteActivity loggedOut = open();
        System.setProperty("login.user", "user-001");
        rows(open(), 2, 500); // a request sent since has been answered
        // Another screen's request has been answered by now, yet the logged-out screen has no
        // rows, so it sent no request.
        assertEquals(0, rows(loggedOut, 1, 0).getAdapter().getCount());
    }

    /** Sets the task the screen runs in to hold n pages, then taps return. */
    private static NewMyFavouriteActivity returnWithPages(int n) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The page count the shadowed ActivityManager reports for the task the screen runs in.
        task.numActivities = n;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        NewMyFavouriteActivity activity = open();
        activity.findViewById(R.id.include_nav_usercenter_return).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void returnOpensTheConfiguredListScreenOnlyWhenAlone() {
        Intent next = shadowOf(returnWithPages(1)).getNextStartedActivity();
        // With one page, return opens this configured list screen; with two pages it only finishes
        // the screen.
        assertEquals("com.pelmedor.lbscomponent.MainActivity", next.getComponent().getClassName());
        assertNull(shadowOf(returnWithPages(2)).getNextStartedActivity());
    }
}
