/*
 * Exercises the shop goods ActivityView the way a host gets it: by asking ImplerControl for a
 * component's INewGridView and placing the view in a LinearLayout inside a ScrollView. Setup
 * starts the service, registers for ListViewEvent and seeds SGLDb with one cached row. A view
 * therefore first shows that row and later replaces it with pages from the service. Every test
 * must go through show, since rows, grid and tearDown read the view field it sets.
 */
package com.jh.shopgoodslistcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.qgp.goods.GoodsDetailActivity;
import com.jh.shopgoodslistcomponent.adapter.ShopGoodsListAdapter;
import com.jh.shopgoodslistcomponent.db.SGLDb;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;
import com.jh.shopgoodslistcomponent.view.ActivityView;
import com.jh.shopgoodslistcomponentinterface.interfaces.INewGridView;
import com.jh.templateinterface.event.ListViewEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInService;

/** The shop goods view as the template host gets it through the registry. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsListTest {

    /**
     * Only the latest event is kept, so asserts see the state left by the most recent load.
     */
    private ListViewEvent lastListEvent;
    private Activity activity;
    private ActivityView view;

    @Before
    public void start() {
        StandInService.start();
        activity = Robolectric.setupActivity(Activity.class);
        EventControler.getDefault().register(this);
        // One distinct cached row lets the first frame be told apart from the 20 rows the service
        // returns.
        SGLDb.getInstance().insertData(Collections.singletonList(
                new Gson().fromJson("{Id:'c1',Name:'cached',Pic:'c1.png'}", CommodityListDTO.class)));
    }

    @After
    public void stop() {
        EventControler.getDefault().unregister(this);
        // The view is taken off the bus as well as the test, so it can't take events meant for the
        // next test.
        EventControler.getDefault().unregister(view);
        StandInService.stop();
        System.clearProperty("service.address");
    }

    public void onEventMainThread(ListViewEvent event) {
        lastListEvent = event;
    }

    private static INewGridView impl(String component) {
        // The component name picks the implementation. Both shopgoodslistcomponent and
        // activitygoodslistcomponent are asked for below.
        return (INewGridView) ImplerControl.getInstance().getImpl(component, "INewGridView", null);
    }

    /** Shows the view in a vertical list, as the host does. */
    private void show(Object v) {
        // The cast holds for every view these tests request.
        view = (ActivityView) v;
        LinearLayout host = new LinearLayout(activity);
        host.addView(view);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(host);
        activity.setContentView(scroll);
    }

    private List<CommodityListDTO> rows() {
        // Reads the list straight from the adapter, so it reflects whatever the last load put
        // there.
        return ((ShopGoodsListAdapter) grid().getAdapter()).getGoodListResDTOs();
    }

    private GridView grid() {
        return (GridView) view.findViewById(R.id.activity_listview);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper 10 ms and sleeps 10 ms. The final assert turns a timeout
        // of about 10 s into a failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void cacheFirstThenPagesFromTheServiceAndDetailOnTap() throws InterruptedException {
        show(impl("shopgoodslistcomponent").getActivityView(activity, "home"));
        // Right after show, before any network answer, the grid already holds the cached row.
        assertEquals("cached", rows().get(0).getName());

        // The first page has 20 rows and also replaces the cache: the cached row c1 is gone and
        // g01 leads.
        await(() -> rows().size() == 20);
        List<CommodityListDTO> cache = SGLDb.getInstance().getSGLs();
        assertEquals("20 g01", cache.size() + " " + cache.get(0).getId());
        assertTrue(lastListEvent.isLoaded());
        // The height is set once rows are laid out. It is recorded here to compare with the height
        // after page two.
        await(() -> view.getLayoutParams().height > 0);
        int tenRows = view.getLayoutParams().height;

        // Page 2 appends rows until there are 24, so the service's second page holds 24 − 20 = 4
        // rows, ending at g24.
        view.refreshList(2);
        await(() -> rows().size() == 24);
        assertFalse(lastListEvent.isLoaded());
        assertEquals("g24", rows().get(23).getId());
        assertTrue(view.getLayoutParams().height > tenRows);

        // Asking for page 1 again resets the list to 20 rows instead of appending.
        view.refreshList(1);
        await(() -> rows().size() == 20);
        // The item is clicked by position with no view, and the detail screen still opens.
        grid().performItemClick(null, 1, 1);
        assertEquals(GoodsDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unregisterTakesTheViewOffTheEventBus() throws InterruptedException {
        show(impl("shopgoodslistcomponent").getActivityView(activity, "home"));
        await(() -> rows().size() == 20);
        view.unregister();
        assertFalse(EventControler.getDefault().isRegistered(view));
    }

    @Test
    public void failedLoadShowsTheFailedView() throws InterruptedException {
        // Stopping the service before show makes the first request fail.
        StandInService.stop();
        show(impl("activitygoodslistcomponent").getActivityView(activity, "home"));
        await(() -> grid().getVisibility() == View.GONE);
        assertEquals(View.GONE, view.findViewById(R.id.loadingImageView).getVisibility());
        // The failure image is identified by the resource its background was created from.
        assertEquals(R.drawable.load_img_fail_active,
                shadowOf(view.findViewById(R.id.progressview).getBackground()).getCreatedFromResId());
    }

    @Test
    public void offlineShowsTheCacheOnly() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network only the seeded cache row is shown, and the grid stays visible.
        shadowOf(cm).setActiveNetworkInfo(null);
        show(impl("shopgoodslistcomponent").getActivityView(activity, "home"));
        assertEquals(View.VISIBLE, grid().getVisibility());
        assertEquals(1, rows().size());
    }

    @Test
    public void columnViewLoadsTheHtGoods() throws InterruptedException {
        // Only the HTGoodsList type gets a column view. Another type, such as Other, yields null.
        assertNull(impl("shopgoodslistcomponent").getGoodsListcolumnView(activity, "x", "Other", "home"));
        show(impl("shopgoodslistcomponent").getGoodsListcolumnView(activity, "精选", "HTGoodsList", "home"));
        // The title passed in appears in the header, and the footer carries its end-of-list text
        // before any rows arrive.
        assertEquals("精选", ((TextView) view.findViewById(R.id.tv_view_recomm_htjy_title)).getText().toString());
        assertEquals("亲，看完了", ((TextView) view.getFooterView().findViewById(R.id.item_footer_tv)).getText().toString());
        // The column loads its own list of 3 rows, not the 20-row page.
        await(() -> rows().size() == 3);
        assertEquals("精选茶具", rows().get(0).getName());
    }
}
