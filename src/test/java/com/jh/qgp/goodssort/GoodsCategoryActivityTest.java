/*
 * Checks the goods category screen when the card template draws the category tree that
 * StandInService serves. open() builds a fresh screen each time and keeps its controller in opened
 * for teardown. It then waits until the sort container has a child view, is gone, or a toast
 * appears, and returns that child or null. levelCount() reroutes the tree request so the same data
 * reports another level count, and that count decides which card view is drawn. The tests cover
 * the three-level default, the one- and two-level views, rejected counts, the offline cache and
 * retry, and the component lookup that supplies the fragment.
 */
package com.jh.qgp.goodssort;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodssort.activity.CategoryGoodsListActivity;
import com.jh.qgp.goodssort.activity.GoodsCategoryActivity;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.fragment.GoodsSortCardFragment;
import com.jh.qgp.goodssort.view.SortGoodsCardFirstView;
import com.jh.qgp.goodssort.view.SortGoodsCardSecondView;
import com.jh.qgp.goodssort.view.SortGoodsCardThirdView;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.pelmedor.commonlib.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInService;

/** The category screen with the card template over the service's tree. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryActivityTest {
    /**
     * Every screen opened in a test is kept here, and stop() destroys all of them, not only the
     * last.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private GoodsCategoryActivity activity;
    private View root;

    @Before
    public void start() {
        StandInService.start();
    }

    @After
    public void stop() {
        opened.forEach(ActivityController::destroy); // their fragments leave the event bus
        StandInService.stop();
        System.clearProperty("service.address");
    }

    /** The service answers its tree with level count n (0: an empty tree). */
    private static void levelCount(int n) {
        // Each call replaces the route, so later opens in the same test see the newest count.
        StandInService.route("CategorySV.svc/GetCategoryByDrawer", body -> {
            // Reads the first app entry of goods.json and overrides its levelCount; for 0 the
            // result list is also emptied.
            JsonObject app = StandInService.data("goods.json").getAsJsonObject().getAsJsonArray("apps").get(0).getAsJsonObject();
            app.addProperty("levelCount", n);
            if (n == 0) {
                app.add("GetCategoryByDrawerResult", new JsonArray());
            }
            return app;
        });
    }

    /** Opens the screen and answers the view the template drew (null for none). */
    private View open() {
        ShadowToast.reset(); // an earlier open's toast must not end the wait
        opened.add(Robolectric.buildActivity(GoodsCategoryActivity.class).setup());
        // The controller just added is the last one in the list.
        activity = (GoodsCategoryActivity) opened.get(opened.size() - 1).get();
        root = activity.findViewById(R.id.main);
        ViewGroup sort = root.findViewById(R.id.main_sort_ll);
        // The wait has three ends: a drawn view, a hidden container for an empty tree, or a toast
        // for rejected data.
        Wait.until(() -> sort.getChildCount() > 0 || sort.getVisibility() == View.GONE || ShadowToast.getLatestToast() != null);
        return sort.getChildCount() == 0 ? null : sort.getChildAt(0);
    }

    private static String name(View parent, int list, int i) {
        // Returns the name of the i-th category in the given list inside the drawn view.
        return ((BaseCategorySDTO) ((AdapterView<?>) parent.findViewById(list)).getAdapter().getItem(i)).getName();
    }

    @Test
    public void cardTemplateWithBackButtonDrawsThreeLevelsAndSearchTitle() {
        View third = open();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main) instanceof GoodsSortCardFragment);
        assertEquals(View.VISIBLE, root.findViewById(R.id.include_nav_save_button_return).getVisibility());
        assertTrue(third instanceof SortGoodsCardThirdView);
        assertEquals("男装", name(third, R.id.qgp_sort_right_list, 0));
        // Choosing the second left entry switches the right list to that branch's children.
        shadowOf((AdapterView<?>) third.findViewById(R.id.qgp_sort_left_list)).performItemClick(1);
        assertEquals("零食", name(third, R.id.qgp_sort_right_list, 0));
        root.findViewById(R.id.include_nav_textview_title).performClick(); // no search component
        assertEquals("不支持此功能！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelCountPicksTheView() {
        levelCount(1);
        View first = open();
        assertTrue(first instanceof SortGoodsCardFirstView);
        // In the one-level view, tapping a right entry starts the goods list with that category's
        // id, here c3 for position 2.
        shadowOf((AdapterView<?>) first.findViewById(R.id.qgp_sort_right_list)).performItemClick(2);
        assertEquals("c3", shadowOf(activity).getNextStartedActivity().getStringExtra(CategoryGoodsListActivity.CATEGORY_ID));
        levelCount(2);
        View second = open();
        assertTrue(second instanceof SortGoodsCardSecondView);
        shadowOf((AdapterView<?>) second.findViewById(R.id.qgp_sort_left_list)).performItemClick(2);
        assertEquals("厨房电器", name(second, R.id.qgp_sort_right_list, 0));
        // A level count of 4 is rejected: no view is drawn, and a data error toast appears.
        levelCount(4);
        assertNull(open());
        assertEquals("商品分类数据错误", ShadowToast.getTextOfLatestToast());
        // An empty tree hides the container and shows the no-data view.
        levelCount(0);
        assertNull(open());
        assertEquals(View.VISIBLE, root.findViewById(R.id.qgp_nonetdata).getVisibility());
    }

    @Test
    public void noNetworkShowsTheCacheOrRetry() {
        open(); // the fetched tree is cached
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no network, this second open must draw from the cache that the first open stored.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(open() instanceof SortGoodsCardThirdView);
        // Clearing the qgpsharedinfo preferences removes that cache, so the next offline open
        // shows the no-network view.
        RuntimeEnvironment.getApplication().getSharedPreferences("qgpsharedinfo", 0).edit().clear().commit();
        assertNull(open());
        assertEquals(View.VISIBLE, root.findViewById(R.id.qgp_nonetwork).getVisibility());
        // The network is restored before the retry tap, so the refetch can draw the view again.
        shadowOf(cm).setActiveNetworkInfo(net);
        root.findViewById(R.id.qgp_nonetwork_clickagain).performClick();
        Wait.until(() -> ((ViewGroup) root.findViewById(R.id.main_sort_ll)).getChildCount() > 0);
    }

    @Test
    public void templatePluginGivesTheFragment() {
        // The component lookup by name and interface must give a fragment of the card type.
        IShowFragment plugin = (IShowFragment) ImplerControl.getInstance().getImpl("qgpgoodssortcomponent", "IShowFragment", null);
        assertTrue(plugin.getFragment("goods") instanceof GoodsSortCardFragment);
    }
}
