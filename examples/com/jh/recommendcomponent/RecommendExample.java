/*
 * Registers this object with EventControler, starts RecommendDataController.getInitInfo on a fresh
 * model, and waits for a ViewRefreshEvent. It then prints the rows held in the model and in RCDb.
 * The field got is set by the event handler and ends the wait. The object is unregistered before
 * the service stops.
 */
package com.jh.recommendcomponent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.eventControler.EventControler;
import com.jh.recommendcomponent.controller.RecommendDataController;
import com.jh.recommendcomponent.db.RCDb;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.event.ViewRefreshEvent;
import com.jh.recommendcomponent.model.RecommendDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInService;

/** The promo app id and its recommend rows on demand, as the recommend view's host: mvn -q test -Dtest=RecommendExample */
@RunWith(RobolectricTestRunner.class)
public class RecommendExample {

    private ViewRefreshEvent got;

    /**
     * This is called with each ViewRefreshEvent sent to this registered object. It keeps the
     * latest one, which is what stops the loop in run.
     */
    public void onEventMainThread(ViewRefreshEvent event) {
        got = event;
        System.out.println("ViewRefreshEvent: success " + event.isSuccess() + ", " + event.getErrorMsg());
    }

    @Test
    public void run() throws InterruptedException {
        StandInService.start();
        EventControler.getDefault().register(this);
        RecommendDataModel model = new RecommendDataModel();
        RecommendDataController controller = new RecommendDataController(RuntimeEnvironment.getApplication());
        // The model is attached before getInitInfo, so its results can land in it.
        controller.setModel(model);
        controller.getInitInfo();
        // This runs up to 500 rounds. Each round moves the looper clock on by 10 ms and also
        // sleeps 10 ms of real time for background work.
        for (int i = 0; i < 500 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        for (RecommendViewDTO row : model.getRecommendViewDTOs()) {
            System.out.println("model: " + row.getTitle() + " " + row.getImageUrl() + " " + row.getLinkUrl());
        }
        // RCDb's rows are read on their own, next to the model's, with the biz type and turn view
        // type of each.
        for (RecommendViewDTO row : RCDb.getInstance().getSGLs()) {
            System.out.println("RCDb: " + row.getTitle() + " type " + row.getBizType() + "/" + row.getTurnViewType());
        }
        // Unregistering keeps later events from reaching this instance.
        EventControler.getDefault().unregister(this);
        StandInService.stop();
        System.clearProperty("service.address");
    }
}
