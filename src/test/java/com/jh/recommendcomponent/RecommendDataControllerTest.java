/*
 * Drives RecommendDataController against the service started in each setup. The controller fetches
 * a promo app id, then that app's recommend rows, stores them in RCDb and the model, and reports
 * the outcome through a ViewRefreshEvent on the event bus. The test registers itself on the bus
 * and records each event as a string, so tests compare strings. load can swap in a model that
 * returns a chosen app id, which lets the service's answer for that id pick the outcome.
 */
package com.jh.recommendcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.eventControler.EventControler;
import com.jh.recommendcomponent.controller.RecommendDataController;
import com.jh.recommendcomponent.db.RCDb;
import com.jh.recommendcomponent.dto.RequestPromoAppIdDto;
import com.jh.recommendcomponent.dto.RequestRecommendDataDto;
import com.jh.recommendcomponent.event.ViewRefreshEvent;
import com.jh.recommendcomponent.model.RecommendDataModel;
import com.jh.recommendcomponent.utils.ActionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInService;

/** The promo app id, then its recommend rows, into RCDb and the model, told by ViewRefreshEvent. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDataControllerTest {

    /**
     * Filled on the main thread by onEventMainThread. Tests clear it between two loads, because
     * load expects exactly one event.
     */
    private final List<String> events = new ArrayList<>();
    private RecommendDataModel model;

    @Before
    public void start() {
        StandInService.start();
        EventControler.getDefault().register(this);
    }

    @After
    public void stop() {
        EventControler.getDefault().unregister(this);
        StandInService.stop();
        System.clearProperty("service.address");
    }

    public void onEventMainThread(ViewRefreshEvent event) {
        // Each event becomes the success flag and message, as in "true DATA".
        events.add(event.isSuccess() + " " + event.getErrorMsg());
    }

    /** Loads for the app (null: this app) and answers the event it got. */
    private String load(final String appId) throws InterruptedException {
        // With a null id the stock model runs the app's own promo id lookup. Otherwise
        // getPromoAppidInfo is overridden to request the given id.
        model = appId == null ? new RecommendDataModel() : new RecommendDataModel() {
            @Override
            public RequestPromoAppIdDto getPromoAppidInfo() {
                return new RequestPromoAppIdDto(appId);
            }
        };
        RecommendDataController controller = new RecommendDataController(RuntimeEnvironment.getApplication());
        controller.setModel(model);
        controller.getInitInfo();
        // The controller answers asynchronously, so the main looper must run before the event
        // exists.
        waitForEvents(1);
        assertEquals(1, events.size());
        return events.get(0);
    }

    /** Runs the main looper until n events came, 5 s at most. */
    private void waitForEvents(int n) throws InterruptedException {
        // Up to 500 rounds, each giving 10 ms of looper time and 10 ms of real sleep so the
        // background request can finish. On timeout it returns quietly, leaving the size check to
        // the caller.
        for (int i = 0; i < 500 && events.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void rowsOfThePromoAppGoToTheCacheAndTheModel() throws InterruptedException {
        assertEquals("true DATA", load(null));
        assertEquals(3, model.getRecommendViewDTOs().size());
        assertEquals("春茶上新", RCDb.getInstance().getSGLs().get(0).getTitle());
        assertEquals(3, RCDb.getInstance().getSGLs().size());
    }

    @Test
    public void noRowsEmptiesTheCache() throws InterruptedException {
        // The first load fills the cache. This shows the empty answer actually clears rows,
        // instead of meeting a cache that was already empty.
        load(null);
        events.clear();
        assertEquals("true NO_DATA", load("app-no-rows"));
        assertTrue(RCDb.getInstance().getSGLs().isEmpty());
    }

    @Test
    public void failedStepsSayWhichFailed() throws InterruptedException {
        // Each failing step yields its own error message, and app-unknown fails at a different
        // step than app-bad-promo.
        assertEquals("false 获取推荐应用ID失败", load("app-unknown"));
        events.clear();
        assertEquals("false 获取推荐应用数据失败", load("app-bad-promo"));
    }

    @Test
    public void upAndDownAskForTheirOwnAction() throws InterruptedException {
        List<ActionTypeEnum> asked = new ArrayList<>();
        RecommendDataController controller = new RecommendDataController(RuntimeEnvironment.getApplication());
        // The override records each action and then delegates, so the real request still goes out.
        controller.setModel(new RecommendDataModel() {
            @Override
            public RequestRecommendDataDto getRecommendDataInfo(String promoAppId, ActionTypeEnum action) {
                asked.add(action);
                return super.getRecommendDataInfo(promoAppId, action);
            }
        });
        controller.getInfoUp();
        controller.getInfoDown();
        waitForEvents(2);
        assertEquals(Arrays.asList("true DATA", "true DATA"), events);
        // The check ignores the order in which the two actions were asked for.
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList(ActionTypeEnum.UP_LOAD, ActionTypeEnum.DOWN_LOAD)));
    }
}
