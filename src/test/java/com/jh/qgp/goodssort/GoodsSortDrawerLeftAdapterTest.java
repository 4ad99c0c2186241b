/*
 * Checks the colours GoodsSortDrawerLeftAdapter gives left-list rows. For a level count n,
 * styles() builds 2n rows that cover levels 1 to n twice, with the first n selected. It renders
 * each row through getView and names its background, side bar and text colour via color(). The
 * expected strings spell out the rule for each count; for example, with two levels the selected
 * level-2 row is white with a red bar and red text.
 */
package com.jh.qgp.goodssort;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.qgp.goodssort.adapter.GoodsSortDrawerLeftAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.pelmedor.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The drawer's left list styles a row by the level count, the row's level and its selection. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSortDrawerLeftAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String color(int c) {
        int[] ids = {R.color.white, R.color.qgp_red, R.color.qgp_sort_grey1, R.color.qgp_sort_grey2, R.color.qgp_sort_text_grey, R.color.qgp_sort_text_grey2};
        for (int i = 0; i < ids.length; i++) {
            if (context.getResources().getColor(ids[i]) == c) {
                // A colour is matched to a resource by value; an unmatched colour is shown as hex
                // so a failure shows the raw value.
                return "white red grey1 grey2 text text2".split(" ")[i];
            }
        }
        return Integer.toHexString(c);
    }

    /** Rows of levels 1..levelCount, selected then not: "background bar text" each. */
    private String styles(int levelCount) {
        List<BaseCategorySDTO> rows = new ArrayList<>();
        for (int i = 0; i < 2 * levelCount; i++) {
            // i % levelCount + 1 cycles the levels, e.g. 1,2,1,2 for a count of 2; the first
            // levelCount rows are selected.
            rows.add(new Gson().fromJson("{\"CurrentLevel\":" + (i % levelCount + 1) + "}", BaseCategorySDTO.class));
            rows.get(i).setSelected(i < levelCount);
        }
        GoodsSortDrawerLeftAdapter adapter = new GoodsSortDrawerLeftAdapter(context, rows, levelCount);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // A null convertView makes the adapter build a new row for each position.
            View v = adapter.getView(i, null, null);
            View bar = v.findViewById(R.id.last_level_selectedView);
            out.add(color(((ColorDrawable) v.findViewById(R.id.goods_listitem).getBackground()).getColor()) + " "
                    + (bar.getVisibility() == View.VISIBLE ? color(((ColorDrawable) bar.getBackground()).getColor()) : "-") + " "
                    + color(((TextView) v.findViewById(R.id.qgp_good_sortname)).getCurrentTextColor()));
        }
        return String.join(", ", out);
    }

    @Test
    public void rowsStyledByLevelCountLevelAndSelection() {
        // With one level, the selected row is white with a red bar and red text, and the
        // unselected row is grey1 with no bar and grey text.
        assertEquals("white red red, grey1 - text", styles(1));
        assertEquals("grey1 - red, white red red, grey1 - text, white - text", styles(2));
        assertEquals("grey1 - red, grey2 - red, white red red, grey1 - text, grey2 - text2, white - text2", styles(3));
    }
}
