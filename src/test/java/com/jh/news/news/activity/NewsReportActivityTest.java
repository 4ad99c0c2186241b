/*
 * Drives the report screen against StandInService. The text in the report field is sent on the
 * save button, and the toast that follows decides the outcome. Before each test the service is
 * started, login.user and login.name are set, and the screen is opened for one news id and title;
 * afterwards all of these are cleared. send() is the shared path: it types, clicks and polls the
 * main looper until a toast appears. The tests then check the stored report in
 * ReportRoutes.REPORTS, whether the screen finishes, and the cases where nothing is sent or the
 * answer is refused or unreadable.
 */
package com.jh.news.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ReportRoutes;
import standin.StandInService;

/** The report goes to the feedback service; the answer decides between closing and staying. */
@RunWith(RobolectricTestRunner.class)
public class NewsReportActivityTest {

    private NewsReportActivity activity;

    @Before
    public void start() {
        StandInService.start();
        // The report's UserId and UserName come from these two properties, as the first test's
        // checks show.
        System.setProperty("login.user", "user-001");
        System.setProperty("login.name", "Lin Mei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReportActivity.class)
                .putExtra("NewsID", "news-101").putExtra("NewsTitle", "Library hall");
        // The NewsID and NewsTitle extras end up in the report's NewsId and NewsTitle fields.
        activity = Robolectric.buildActivity(NewsReportActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        StandInService.stop();
        // The properties are cleared so a later test does not see this test's user or service
        // address.
        System.clearProperty("service.address");
        System.clearProperty("login.user");
        System.clearProperty("login.name");
    }

    /** Types the text, taps send and answers the toast that follows. */
    private String send(String text) {
        ((EditText) activity.findViewById(R.id.report_content)).setText(text);
        // Reset so that a toast from an earlier send cannot end the wait below at once.
        ShadowToast.reset();
        activity.findViewById(R.id.include_nav_save_button_save).performClick();
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, give the background
        // send time to post its toast. If no toast comes, null is returned and the caller's
        // assertEquals fails.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportIsStoredAndScreenCloses() {
        assertEquals("举报", ((TextView) activity.findViewById(R.id.include_nav_textview_title)).getText().toString());
        // Leading and trailing spaces are typed so the check on the stored Description shows that
        // they are trimmed.
        assertEquals(activity.getString(R.string.report_success), send("  Wrong date in the title  "));
        assertTrue(activity.isFinishing());
        // Exactly one report reaches the feedback route.
        assertEquals(1, ReportRoutes.REPORTS.size());
        JsonObject report = ReportRoutes.REPORTS.get(0);
        assertEquals("Wrong date in the title", report.get("Description").getAsString());
        assertEquals("00000000-0000-0000-0000-000000000001", report.get("AppId").getAsString());
        assertEquals("00000000-0000-0000-0000-000000000002", report.get("AppPackageId").getAsString());
        assertEquals("1.0", report.get("ClientVersion").getAsString());
        assertEquals(Build.MODEL, report.get("PhoneModel").getAsString());
        // PhoneOS is the word android, a space, then the release string.
        assertEquals("android " + Build.VERSION.RELEASE, report.get("PhoneOS").getAsString());
        assertEquals("user-001", report.get("UserId").getAsString());
        assertEquals("Lin Mei", report.get("UserName").getAsString());
        assertEquals("news-101", report.get("NewsId").getAsString());
        assertEquals("Library hall", report.get("NewsTitle").getAsString());
        assertEquals(1, report.get("OpinionInfoType").getAsInt());
        assertEquals("0", report.get("ProcessState").getAsString());
    }

    @Test
    public void refusedOrUnreachableSendStaysWithText() {
        // Empty text is refused, and the screen stays open.
        assertEquals(activity.getString(R.string.send_falied), send(""));
        assertFalse(activity.isFinishing());
        // With the service stopped the send cannot connect, yet the screen stays open and keeps
        // the typed text.
        StandInService.stop();
        assertEquals(activity.getString(R.string.send_falied), send("Spam"));
        assertFalse(activity.isFinishing());
        assertEquals("Spam", ((EditText) activity.findViewById(R.id.report_content)).getText().toString());
        // After failed sends, the return button still closes the screen.
        activity.findViewById(R.id.include_nav_save_button_return).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen answers with its network toast; no dialog appears and
        // no request is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络连接失败，请检查网络", send("Spam"));
        assertNull("no sending dialog, no task", ShadowDialog.getLatestDialog());
        assertTrue(ReportRoutes.REPORTS.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unstartedAppOrUnreadableAnswerFailsTheSend() {
        Context app = AppSystem.getInstance().getContext();
        // A null application context must also fail the send. The context is restored in finally
        // so later tests keep it.
        AppSystem.getInstance().setContext(null);
        try {
            assertEquals(activity.getString(R.string.send_falied), send("Spam"));
        } finally {
            AppSystem.getInstance().setContext(app);
        }
        // The feedback route now answers with a body that is not JSON, which must count as a
        // failed send.
        StandInService.route("AppFeedbackSV.svc/SubmitAppFeekback", body -> "not json");
        assertEquals(activity.getString(R.string.send_falied), send("Spam"));
        assertFalse(activity.isFinishing());
    }
}
