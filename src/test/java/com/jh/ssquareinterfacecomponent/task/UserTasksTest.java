/*
 * Runs GetUserBasicInfoNewTask and GetUserLevelTask on the shared JHTaskExecutor against the
 * service started in setup, and checks what each one hands its callback. Each caller passes a
 * list's add method as the callback, so run can poll that list from the test thread while pumping
 * the main looper. The callback must come exactly once: with a DTO on success, and with null when
 * there is no network or the service is down.
 */
package com.jh.ssquareinterfacecomponent.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.ssquareinterfacecomponent.dto.UserBasicInfoDTO;
import com.jh.ssquareinterfacecomponent.dto.UserLevelDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInService;

/** The user's basic info and level from the service, null to the callback on any failure. */
@RunWith(RobolectricTestRunner.class)
public class UserTasksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        StandInService.start();
    }

    @After
    public void stop() {
        StandInService.stop();
        System.clearProperty("service.address");
    }

    /** Runs the task on the app's executor and answers what its callback got (one entry). */
    private static <T> T run(BaseTask task, List<T> got) {
        JHTaskExecutor.getInstance().addTask(task);
        // Idling the main looper each round lets anything the task posts there run. The wait lasts
        // about 5 s at most.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This checks for exactly one call, so a task that called back twice also fails.
        assertEquals("callback calls", 1, got.size());
        return got.get(0);
    }

    private UserBasicInfoDTO basicInfo(String id) {
        List<UserBasicInfoDTO> got = new ArrayList<>();
        return run(new GetUserBasicInfoNewTask(context, id, got::add), got);
    }

    private UserLevelDTO level(String id) {
        List<UserLevelDTO> got = new ArrayList<>();
        return run(new GetUserLevelTask(id, got::add), got);
    }

    @Test
    public void knownUserGetsInfoAndLevel() {
        UserBasicInfoDTO info = basicInfo("user-001");
        assertEquals("Lin Mei", info.getName());
        assertEquals("http://127.0.0.1/icons/user-001.png", info.getHeadIcon());
        UserLevelDTO level = level("user-002");
        assertEquals(7, level.getLevel());
        assertEquals(8830, level.getGrowValue());
    }

    @Test
    public void noNetworkGivesNullInfo() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info task still calls back once, with null.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(basicInfo("user-001"));
    }

    @Test
    public void failedRequestGivesNull() {
        // Stopped before the tasks run, so both requests fail and each callback still gets exactly
        // one null.
        StandInService.stop();
        assertNull(basicInfo("user-001"));
        assertNull(level("user-001"));
    }
}
