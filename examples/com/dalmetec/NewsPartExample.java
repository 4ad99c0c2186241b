/*
 * Shows the pages that the service sends for part p1, as CardViewControl and AtlasViewControl
 * present them. page() fetches one page of five entries. In round 1 the card control gets page 1
 * through refresh and page 2 through loadMore, and its ListView rows are printed and row 2 is
 * clicked. Round 2 builds a new list and control and fetches nothing, so any rows it shows come
 * from the control itself. The atlas control builds its own layout through getView before refresh
 * fills its two columns. The anonymous host prints every callback that the controls make.
 */
package com.dalmetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmetec.viewDataControl.AtlasViewControl;
import com.dalmetec.viewDataControl.CardViewControl;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.bean.ContextDTO;
import com.jh.news.AtlastView.PLA_ListView;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInService;

/**
 * On demand: mvn -q test -Dtest=NewsPartExample. Does the news host's part: a part's pages
 * fetched from the stand-in and handed to CardViewControl and AtlasViewControl.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPartExample {
    /**
     * Both controls report here through initViewComplete, refreshComplete and loadComplete, and
     * each call is only printed.
     */
    private final INewsRecommendView host = new INewsRecommendView() {
        public void initViewComplete(boolean hasData) {
            System.out.println("  host told: initViewComplete(" + hasData + ")");
        }

        public void refreshComplete(boolean hasData, boolean hasMore) {
            System.out.println("  host told: refreshComplete(" + hasData + ", " + hasMore + ")");
        }

        public void loadComplete(boolean hasMore) {
            System.out.println("  host told: loadComplete(" + hasMore + ")");
        }
    };

    private static String page(int index) throws Exception {
        // The body sends the page index and a page size of 5, so page(2) asks for the second group
        // of five.
        return ContextDTO.getWebClient().request(System.getProperty("service.address") + "NewsSV.svc/GetPartNews",
                "{'PartId':'p1','PageIndex':" + index + ",'PageSize':5}");
    }

    @Test
    public void run() throws Exception {
        StandInService.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int round = 1; round <= 2; round++) {
            System.out.println("card part, list " + round + ":");
            ListView list = new ListView(activity);
            CardViewControl card = new CardViewControl();
            // setPartId gets the host before setView hands over the list, which is where the
            // adapter comes from.
            card.setPartId("app", "p1", "推荐", 0, host);
            card.setView(new PullToRefreshView(activity), list);
            if (round == 1) {
                card.refresh(page(1));
                card.loadMore(page(2));
                System.out.println("  modify time " + card.getModifytime() + ", last time " + card.getLasttime());
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A row layout without R.id.title prints as "(card)", followed by the news id of
                // its item.
                TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title);
                System.out.println("  row " + i + ": " + (title == null ? "(card) " : title.getText() + " ")
                        + ((ReturnNewsDTO) list.getAdapter().getItem(i)).getNewsId());
            }
            // This uses position 2, so the list needs at least three rows. The intent it starts is
            // read and removed from the queue on the next line.
            shadowOf(list).performItemClick(2);
            System.out.println("  row 2 click opens " + shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        }
        System.out.println("atlas part by getView:");
        AtlasViewControl atlas = new AtlasViewControl();
        atlas.setPartId("app", "p1", "图集", 0, host);
        // getView inflates the atlas layout, so it must come before refresh, which draws into the
        // grid found here.
        PLA_ListView grid = (PLA_ListView) atlas.getView(activity).findViewById(R.id.atlast_multi_listview);
        atlas.refresh(page(1));
        LinearLayout columns = (LinearLayout) grid.getChildAt(0);
        // The grid's first child holds two column layouts, and the cell count is their sum. With 3
        // cells in one column and 2 in the other, it prints 5.
        int cells = ((LinearLayout) columns.getChildAt(0)).getChildCount() + ((LinearLayout) columns.getChildAt(1)).getChildCount();
        System.out.println("  cells: " + cells + ", last time " + atlas.getLasttime());
        StandInService.stop();
        System.clearProperty("service.address");
    }
}
