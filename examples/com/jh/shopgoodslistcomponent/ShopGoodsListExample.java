/*
 * Gets the INewGridView implementation through ImplerControl and builds its ActivityView for
 * "home". The view sits inside a LinearLayout inside a ScrollView, which becomes the activity's
 * content. rows() waits until the grid adapter holds a given number of rows. The first 20 are
 * printed with both prices. refreshList(2) then follows, after which 24 rows are waited for, and
 * the grid height is printed both times.
 */
package com.jh.shopgoodslistcomponent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.shopgoodslistcomponent.adapter.ShopGoodsListAdapter;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;
import com.jh.shopgoodslistcomponent.view.ActivityView;
import com.jh.shopgoodslistcomponentinterface.interfaces.INewGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import standin.StandInService;

/** The shop goods view and its prices on demand, as the template host: mvn -q test -Dtest=ShopGoodsListExample */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsListExample {

    private static List<CommodityListDTO> rows(ActivityView view, int count) throws InterruptedException {
        GridView grid = (GridView) view.findViewById(R.id.activity_listview);
        List<CommodityListDTO> rows = ((ShopGoodsListAdapter) grid.getAdapter()).getGoodListResDTOs();
        // The adapter's list is read again each round in case it has been replaced. After 500
        // rounds, about 5 seconds, whatever is there is returned, even if the size differs from
        // count.
        for (int i = 0; i < 500 && rows.size() != count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            rows = ((ShopGoodsListAdapter) grid.getAdapter()).getGoodListResDTOs();
        }
        return rows;
    }

    @Test
    public void run() throws InterruptedException {
        StandInService.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        INewGridView impl = (INewGridView) ImplerControl.getInstance()
                .getImpl("shopgoodslistcomponent", "INewGridView", null);
        ActivityView view = (ActivityView) impl.getActivityView(activity, "home");
        LinearLayout host = new LinearLayout(activity);
        // The view is given parents inside the activity's content, so it is laid out like a view
        // on a page.
        host.addView(view);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(host);
        activity.setContentView(scroll);
        for (CommodityListDTO row : rows(view, 20)) {
            // The price with its trailing zeros removed is printed beside the crossed-out original
            // price.
            System.out.println(row.getId() + " " + row.getName() + "  ￥" + row.getRealPriceRemoveZero()
                    + "  crossed out: " + row.getPriceRemoveZero());
        }
        // The layout height is printed before and after refreshList(2), to show whether it follows
        // the number of rows.
        System.out.println("grid height px: " + view.getLayoutParams().height);
        view.refreshList(2);
        System.out.println("after refreshList(2): " + rows(view, 24).size() + " rows, grid height px: "
                + view.getLayoutParams().height);
        StandInService.stop();
        System.clearProperty("service.address");
    }
}
