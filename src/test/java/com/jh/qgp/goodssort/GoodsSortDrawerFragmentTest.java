/*
 * Runs the category screen with the drawer template. The DrawerTemplate shadow answers the
 * template config asset with a drawer choice, so GoodsCategoryActivity places
 * GoodsSortDrawerFragment. Before each test the screen opens and waits for the first category's
 * first 20 goods on the right; after it, the screen is destroyed and the service and properties
 * are reset. rows() renders every left row through the RecyclerView adapter and brackets the
 * selected ones by text colour, so a single string shows both the expanded tree and the selection.
 * The tests drive paging and refresh through the pull view, the controller's paging guard, clicks
 * on the tree, the detail page and cart, and failed loads.
 */
package com.jh.qgp.goodssort;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.qgp.goods.GoodsDetailActivity;
import com.jh.qgp.goodssort.activity.GoodsCategoryActivity;
import com.jh.qgp.goodssort.control.GoodsSortDrawerController;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.fragment.GoodsSortDrawerFragment;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.pelmedor.commonlib.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import standin.GoodsRoutes;
import standin.StandInService;

/** The category screen with the drawer template: the left tree, the selected category's goods on the right, detail and cart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoodsSortDrawerFragmentTest.DrawerTemplate.class)
public class GoodsSortDrawerFragmentTest {
    private ActivityController<GoodsCategoryActivity> host;
    private GoodsCategoryActivity activity;
    private RecyclerView left;
    private ListView right;
    private PullToRefreshViewBtp pull;

    @Before
    public void open() {
        StandInService.start();
        host = Robolectric.buildActivity(GoodsCategoryActivity.class).setup();
        activity = host.get();
        left = activity.findViewById(R.id.qgp_sort_left_recycler);
        right = activity.findViewById(R.id.qgp_sortdrawer_right_list);
        pull = activity.findViewById(R.id.pulltoRefresh_drawer_goodslist);
        // waitGoods subtracts one row from the adapter count, so 20 goods show as 21 items.
        waitGoods(20);
    }

    /** The template config says drawer; other assets open as shipped. */
    @Implements(AssetManager.class)
    public static class DrawerTemplate extends ShadowArscAssetManager14 {
        @RealObject
        private AssetManager real;

        @Implementation
        protected InputStream open(String file) throws IOException {
            // Any other file goes to the real open through the @Direct reflector, which passes
            // this shadow by instead of calling it again.
            return file.equals("goodslisttemplate.xml") ? new ByteArrayInputStream("<templates><goodsSortTemplate>drawer</goodsSortTemplate></templates>".getBytes())
                    : reflector(Assets.class, real).open(file);
        }
    }

    @ForType(AssetManager.class)
    interface Assets {
        @Direct
        InputStream open(String file) throws IOException;
    }

    @After
    public void stop() {
        host.destroy();
        StandInService.stop();
        System.clearProperty("service.address");
        System.clearProperty("login.user");
    }

    private View row(int i) {
        // Creates and binds a fresh holder on each call, so a row can be read without the
        // RecyclerView laying it out.
        RecyclerView.ViewHolder holder = left.getAdapter().createViewHolder(left, 0);
        left.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The left rows' names, the selected ones (theme-coloured) in brackets. */
    private String rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < left.getAdapter().getItemCount(); i++) {
            TextView name = row(i).findViewById(R.id.qgp_good_sortname);
            // A row counts as selected when its text colour equals qgp_theme.
            boolean selected = name.getCurrentTextColor() == activity.getResources().getColor(R.color.qgp_theme);
            names.add(selected ? "[" + name.getText() + "]" : name.getText().toString());
        }
        return String.join(",", names);
    }

    private void waitGoods(int n) {
        // The first item must be goods rather than the null placeholder before the count is
        // trusted.
        Wait.until(() -> right.getAdapter() != null && right.getAdapter().getItem(0) instanceof CategoryGoodsResDTO
                && right.getAdapter().getCount() - 1 == n);
    }

    /** Waits for the one-row placeholder and answers its text. */
    private String placeholder() {
        // The placeholder state is two rows with a null first item; its text tells which empty or
        // failed state is shown.
        Wait.until(() -> right.getAdapter().getCount() == 2 && right.getAdapter().getItem(0) == null);
        return ((TextView) right.getAdapter().getView(0, null, right).findViewById(R.id.no_data_tv)).getText().toString();
    }

    private void pullDown() {
        // Down at y 10, a move to 600, then up: the drag that the pull view here takes as a
        // refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
    }

    @Test
    public void firstCategoryLoadsThenPagesAndRefreshes() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main) instanceof GoodsSortDrawerFragment);
        // At start, the first path is expanded and selected down to its first leaf.
        assertEquals("[服装],[男装],[T恤],衬衫,女装,食品,家电", rows());
        // Load more adds a second page for 25 goods, and the pull then refreshes back to the first
        // page of 20.
        pull.loadAddMore();
        waitGoods(25);
        pullDown();
        waitGoods(20);
    }

    @Test
    public void aSecondLoadMoreWhileAPageIsComingAsksNoFurtherPage() {
        // A controller with its own model, outside the fragment, so getGoodsList can be called
        // directly.
        GoodsSortDrawerModel model = new GoodsSortDrawerModel();
        GoodsSortDrawerController controller = new GoodsSortDrawerController(activity);
        controller.setmIBaseModel(model);
        BaseCategorySDTO tshirts = new Gson().fromJson("{Id:'c111'}", BaseCategorySDTO.class);
        controller.getGoodsList(tshirts, GoodsSortDrawerController.LoadMode.load_cache);
        // No page is asked for until the state reads 2.
        Wait.until(() -> model.getSortInfoById("c111").getSortIdState() == 2);
        controller.getGoodsList(tshirts, GoodsSortDrawerController.LoadMode.load_more);
        controller.getGoodsList(tshirts, GoodsSortDrawerController.LoadMode.load_more);
        // Two load_more calls in a row advance the page index only once, to 2, and the list ends
        // at 25 goods.
        assertEquals(2, model.getSortInfoById("c111").getPageIndex());
        Wait.until(() -> model.getSortInfoById("c111").getGoodsList().size() == 25);
    }

    @Test
    public void clicksExpandCollapseAndSelect() {
        // Row positions are clicked in turn; each entry of after is the tree that its click must
        // leave.
        int[] clicks = {4, 5, 4, 2, 0};
        String[] after = {"[服装],男装,[女装],[连衣裙],半身裙,食品,家电", "服装,[食品],[零食],[坚果],糖果,饮料,家电",
                "服装,[食品],[零食],坚果,[糖果],饮料,家电", "服装,[食品],[零食],饮料,家电", "[服装],[男装],[T恤],衬衫,女装,食品,家电"};
        for (int i = 0; i < clicks.length; i++) {
            row(clicks[i]).findViewById(R.id.goods_listitem).performClick();
            assertEquals(after[i], rows());
            // After the first click, the newly selected leaf lists one goods. After the third, the
            // selected leaf has none and shows the empty placeholder.
            if (i == 0) {
                waitGoods(1);
            } else if (i == 2) {
                assertEquals("暂无数据，下拉刷新", placeholder());
            }
        }
    }

    @Test
    public void goodsRowOpensDetailAndCartButtonPosts() {
        // Tapping the first goods starts the detail page, which is built here from that recorded
        // intent.
        shadowOf(right).performItemClick(0);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The WebView loads the service address followed by the detail path for goods g001.
        assertEquals(System.getProperty("service.address") + "CommodityDetail/index?id=g001", shadowOf(web).getLastLoadedUrl());
        System.setProperty("login.user", "user-001");
        // Cart lines are cleared so that the posted line is the first one.
        GoodsRoutes.cartLines().clear();
        // Cell 1 is the second goods, g002; its cart button posts with the logged-in user.
        right.getAdapter().getView(1, null, right).findViewById(R.id.goodslist_shoppingcart).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("g002", GoodsRoutes.cartLines().get(0).get("CommodityId").getAsString());
        assertEquals("user-001", GoodsRoutes.cartLines().get(0).get("UserId").getAsString());
    }

    @Test
    public void failedLoadsShowTheirStateAndToast() {
        // With the service down, refresh and load more each raise one toast, counted by
        // shownToastCount.
        StandInService.stop();
        pullDown();
        Wait.until(() -> ShadowToast.shownToastCount() == 1);
        pull.loadAddMore();
        Wait.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        waitGoods(20); // both keep the goods shown
        // Selecting another category while the service is down shows the failed-load placeholder.
        row(4).findViewById(R.id.goods_listitem).performClick();
        assertEquals("加载失败，下拉刷新", placeholder());
        // With the service back, the refresh fills that category with its one goods.
        StandInService.start();
        pullDown();
        waitGoods(1);
        // Clicking row 1 returns to the earlier branch; load more must ask again for the page that
        // failed and reach 25.
        row(1).findViewById(R.id.goods_listitem).performClick();
        pull.loadAddMore();
        waitGoods(25); // the failed page is asked again
    }
}
