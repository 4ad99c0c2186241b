/*
 * Opens the category goods list for a category id and reads its grid cells back as text. open()
 * starts the screen with the id extra and waits until the adapter holds at least the given number
 * of cells, because goods arrive from StandInService in the background. cell() builds each cell
 * fresh from the adapter and joins five fields, using a dash for any hidden one. That way one
 * string states both the shown texts and which labels are hidden.
 */
package com.jh.qgp.goodssort;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jh.qgp.goodssort.activity.CategoryGoodsListActivity;
import com.pelmedor.commonlib.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInService;

/** A category's goods from the service in a two-column grid with their labels and prices. */
@RunWith(RobolectricTestRunner.class)
public class CategoryGoodsListActivityTest {

    @Before
    public void start() {
        StandInService.start();
    }

    @After
    public void stop() {
        StandInService.stop();
        System.clearProperty("service.address");
    }

    private static GridView open(String categoryId, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryGoodsListActivity.class)
                .putExtra(CategoryGoodsListActivity.CATEGORY_ID, categoryId);
        GridView grid = Robolectric.buildActivity(CategoryGoodsListActivity.class, intent).setup().get().findViewById(R.id.qgp_category_goods_grid);
        // The wait is for at least, not exactly, the count, since a padding cell can make the
        // count larger than the number of goods.
        Wait.until(() -> grid.getAdapter().getCount() >= count);
        return grid;
    }

    /** Cell i's shown texts: title|sale price|old price|message|label. */
    private static String cell(GridView grid, int i) {
        // A null convertView makes the adapter build a new cell rather than reuse one.
        View v = grid.getAdapter().getView(i, null, grid);
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.goodslist_title, R.id.goodslist_newprice, R.id.goodslist_oldprice, R.id.goodslist_message, R.id.goodslist_intensity}) {
            TextView tv = v.findViewById(id);
            // A hidden view becomes "-", so goods with no old price show "-" in the third slot.
            s.append(tv.getVisibility() == View.VISIBLE ? tv.getText() : "-").append('|');
        }
        return s.toString();
    }

    @Test
    public void pagesOfTheCategoryAndItsChildren() {
        GridView grid = open("c1", 20);
        assertEquals("纯棉T恤 1号|￥60|-|-|-|", cell(grid, 0));
        grid.setSelection(19);
        // Selecting the last of the 20 cells and populating makes the grid ask for the next page.
        // The wait then expects all 28 goods of c1 and its child categories.
        shadowOf(grid).populateItems();
        Wait.until(() -> grid.getAdapter().getCount() == 28); // all 28 goods under c1
    }

    @Test
    public void labelsAndPrices() {
        GridView grid = open("c211", 3);
        assertEquals(4, grid.getAdapter().getCount()); // a null cell fills the last row
        assertEquals("每日坚果|￥88|-|已售完|-|", cell(grid, 0));
        assertEquals("夏威夷果|￥66|-|已下架|-|", cell(grid, 1));
        grid = open("c112", 2);
        assertEquals("牛津纺衬衫|￥159|￥199|-|-|", cell(grid, 0));
        assertEquals("法兰绒衬衫|￥220.15|￥259|-|8.5折|", cell(grid, 1));
        grid = open("c121", 1);
        assertEquals("碎花连衣裙|￥329|￥399|-|众筹|", cell(grid, 0));
        // Tapping the label of c121's only goods must open an alert dialog.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.goodslist_intensity).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
