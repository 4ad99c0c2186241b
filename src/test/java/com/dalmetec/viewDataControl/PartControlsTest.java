/*
 * Tests the two part controls as a host drives them: CardViewControl on a ListView, and
 * AtlasViewControl on a two-column PLA_ListView grid. The host calls setPartId, then setView or
 * getView, then refresh with the first page and loadMore with each later one. An anonymous
 * INewsRecommendView records every callback in order, and each test ends by comparing that record.
 * It shows when a control found a kept part (init true) and when more pages are expected.
 * Refreshed parts are kept through SharePreferenceUtils by part id, so a later control of the same
 * part shows them at once; news recorded as read, or opened, come back grey.
 */
package com.dalmetec.viewDataControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.bean.ContextDTO;
import com.jh.news.AtlastView.PLA_ListView;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.view.utils.SharePreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInService;

/** A part's news shown, paged, cached and opened by CardViewControl and AtlasViewControl. */
@RunWith(RobolectricTestRunner.class)
public class PartControlsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** What the host is told, in order. */
    private final List<String> told = new ArrayList<String>();
    /**
     * Each callback appends its name and arguments, so told.toString() reads like "[init false,
     * refresh true true, load false]".
     */
    private final INewsRecommendView host = new INewsRecommendView() {
        public void initViewComplete(boolean hasData) { told.add("init " + hasData); }
        public void refreshComplete(boolean hasData, boolean more) { told.add("refresh " + hasData + " " + more); }
        public void loadComplete(boolean more) { told.add("load " + more); }
    };

    @BeforeClass
    public static void start() {
        StandInService.start();
    }

    @AfterClass
    public static void stop() {
        StandInService.stop();
    }

    /** A page of n atlas news named prefix0.., with one hot spot. */
    private static String page(String prefix, int n) {
        // Every news on the page has state 2 and one picture, and there is exactly one hot spot.
        StringBuilder json = new StringBuilder("{'HotSpot':[{'NewsId':'h'}],'NewsInfoDTOs':[");
        for (int i = 0; i < n; i++) {
            json.append(i == 0 ? "" : ",").append("{'NewsId':'").append(prefix).append(i)
                    .append("','Title':'").append(prefix).append(i).append("','NewsState':2,'PicCount':1}");
        }
        return json.append("]}").toString();
    }

    /** The cells the grid lays out in its two columns, below the views it holds. */
    private static int cells(PLA_ListView grid) {
        // The grid's last child is the row holding the two column layouts. Only the children of
        // those columns are counted, which leaves out the views the grid holds before its cells.
        LinearLayout columns = (LinearLayout) grid.getChildAt(grid.getChildCount() - 1);
        return ((LinearLayout) columns.getChildAt(0)).getChildCount()
                + ((LinearLayout) columns.getChildAt(1)).getChildCount();
    }

    private CardViewControl card(ListView list) {
        CardViewControl control = new CardViewControl();
        // The part is set before the view, so setView can show a kept copy of p1 at once, as the
        // second list in the first test shows.
        control.setPartId("app", "p1", "推荐", 0, host);
        control.setView(new PullToRefreshView(activity), list);
        return control;
    }

    @Test
    public void cardPartShowsCachesAndOpensItsNews() throws Exception {
        String part = ContextDTO.getWebClient().request(System.getProperty("service.address")
                + "NewsSV.svc/GetPartNews", "{'PartId':'p1','PageIndex':1,'PageSize':20}");
        ListView list = new ListView(activity);
        CardViewControl control = card(list);
        control.refresh(part);
        // The service's first page holds eight news.
        assertEquals(8, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("单图新闻", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Both times come from the fetched part, not from the clock.
        assertEquals(1796803200000L, control.getModifytime().getTime());
        assertEquals(1796731200000L, control.getLasttime().getTime());
        // A row click opens the content screen and passes the row's index as "position".
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        // Creating the content screen marks the opened news read, and the next list draws it grey.
        Robolectric.buildActivity(NewsContentActivity.class, intent).create();
        // the cached part is shown by the next list at once, the opened news grey
        ListView again = new ListView(activity);
        card(again);
        assertEquals(8, again.getAdapter().getCount());
        View read = again.getAdapter().getView(1, null, again);
        assertEquals(0xff999999, ((TextView) read.findViewById(R.id.title)).getCurrentTextColor());
        // "refresh true false" means the 8-news page is shorter than 20, so no more pages are
        // expected. The final "init true" is the second list finding p1 already kept.
        assertEquals("[init false, refresh true false, init true]", told.toString());
    }

    @Test
    public void cardPartPagesByTwentyAndMarksReadNews() {
        ListView list = new ListView(activity);
        CardViewControl control = card(list);
        // A full page of 20 tells the host that more may follow, and the page of 3 ends paging,
        // giving 20 + 20 + 3 = 43 rows.
        control.refresh(page("a", 20));
        // a1 is recorded as read between the first refresh and the later one.
        NewsPraiseStepDBHelper.getInstance().updateNewsHasRead("a1");
        control.loadMore(page("b", 20));
        control.loadMore(page("c", 3));
        assertEquals(43, list.getAdapter().getCount());
        // kept news that were read come back as status 4, new ones are recorded unread
        control.refresh(page("a", 2));
        // The new first page is compared with the part kept by the earlier refresh: a1, both kept
        // and read, comes back with status 4, while a0 stays 0.
        assertEquals(4, ((ReturnNewsDTO) list.getAdapter().getItem(1)).getStatus());
        assertEquals(0, ((ReturnNewsDTO) list.getAdapter().getItem(0)).getStatus());
        assertEquals("[init false, refresh true true, load true, load false, refresh true false]",
                told.toString());
    }

    @Test
    public void atlasPartBySetViewAndByGetView() {
        LinearLayout parent = new LinearLayout(activity);
        View content = new View(activity);
        parent.addView(content);
        AtlasViewControl control = new AtlasViewControl();
        control.setPartId("app", "p2", "图集", 0, host);
        // setView puts the grid at the content view's place in its parent, which is why the
        // parent's first child is read back as the grid.
        control.setView(new PullToRefreshView(activity), content);
        PLA_ListView grid = (PLA_ListView) parent.getChildAt(0);
        control.refresh(page("g", 20));
        control.loadMore(page("g", 5));
        // That is 20 + 5 cells. The grid pages like the card list, and the page of 5 tells the
        // host there are no more.
        assertEquals(25, cells(grid));
        // the cached part shown by getView, whose cells open the atlas screen
        AtlasViewControl other = new AtlasViewControl();
        other.setPartId("app", "p2", "图集", 0, host);
        // getView builds its own grid and pull-to-refresh view and fills them from the part kept
        // by the first control. That gives 20 cells, not 25, because loadMore did not change what
        // was kept.
        View view = other.getView(activity);
        assertTrue(other.getPullToRefreshView() instanceof PullToRefreshView);
        PLA_ListView cells = (PLA_ListView) view.findViewById(R.id.atlast_multi_listview);
        assertEquals(20, cells(cells));
        ((LinearLayout) ((LinearLayout) cells.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        assertEquals(AtlasContentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // a third grid from the cache shows the opened news grey
        View third = other.getView(activity);
        cells = (PLA_ListView) third.findViewById(R.id.atlast_multi_listview);
        View cell = ((LinearLayout) ((LinearLayout) cells.getChildAt(0)).getChildAt(1)).getChildAt(0);
        // The cell opened above is grey in a grid built later from the same kept part.
        assertEquals(0xff999999, ((TextView) cell.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals("[init false, refresh true true, load false, init true, init true]", told.toString());
    }

    @Test
    public void atlasPartShownFromTheCachePagesOn() {
        // The part is kept before any control exists, so getView shows it and the host hears init
        // true without any refresh.
        SharePreferenceUtils.getInstance(activity).saveNewsData("p3", page("c", 20));
        AtlasViewControl control = new AtlasViewControl();
        control.setPartId("app", "p3", "图集", 0, host);
        View view = control.getView(activity);
        // loadMore after getView adds to that same grid, giving 20 + 5.
        control.loadMore(page("m", 5));
        assertEquals(25, cells((PLA_ListView) view.findViewById(R.id.atlast_multi_listview)));
        LinearLayout parent = new LinearLayout(activity);
        View content = new View(activity);
        parent.addView(content);
        // setView builds a new grid, fills it from the kept 20 and pages on there, so it holds 25
        // again rather than 30.
        control.setView(new PullToRefreshView(activity), content);
        control.loadMore(page("m", 5));
        assertEquals(25, cells((PLA_ListView) parent.getChildAt(0)));
        assertEquals("[init true, load false, init true, load false]", told.toString());
    }
}
