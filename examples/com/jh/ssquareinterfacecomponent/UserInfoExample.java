/*
 * Prints the shop-goods and MD URLs that HttpUtils gives, then the shop-goods URL again once
 * StandInService has started. For the ids user-001 and nobody, it queues a basic-info task and a
 * level task on JHTaskExecutor and waits until all four callbacks have counted in. A callback that
 * gets null prints null instead of fields.
 */
package com.jh.ssquareinterfacecomponent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.qgp.utils.HttpUtils;
import com.jh.ssquareinterfacecomponent.task.GetUserBasicInfoNewTask;
import com.jh.ssquareinterfacecomponent.task.GetUserLevelTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInService;

/** A user's basic info and level, on demand: mvn -q test -Dtest=UserInfoExample */
@RunWith(RobolectricTestRunner.class)
public class UserInfoExample {

    @Test
    public void run() throws InterruptedException {
        System.out.println("from the address asset: " + HttpUtils.getShopGoodsListUrl() + " , " + HttpUtils.getMDUrl());
        StandInService.start();
        System.out.println("with the stand-in: " + HttpUtils.getShopGoodsListUrl());
        // The callbacks raise this atomic counter, which the loop below reads from another thread.
        AtomicInteger answers = new AtomicInteger();
        for (String id : new String[] {"user-001", "nobody"}) {
            JHTaskExecutor.getInstance().addTask(new GetUserBasicInfoNewTask(RuntimeEnvironment.getApplication(), id, u -> {
                System.out.println(id + " basic info: " + (u == null ? null : u.getName() + ", " + u.getHeadIcon()));
                answers.incrementAndGet();
            }));
            JHTaskExecutor.getInstance().addTask(new GetUserLevelTask(id, l -> {
                System.out.println(id + " level: " + (l == null ? null : l.getLevel() + ", grow value " + l.getGrowValue()));
                answers.incrementAndGet();
            }));
        }
        // The loop waits for 4 answers, from 2 ids times 2 tasks. idle() runs the main-thread
        // posts through which the task results arrive, for up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && answers.get() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        StandInService.stop();
        System.clearProperty("service.address");
    }
}
