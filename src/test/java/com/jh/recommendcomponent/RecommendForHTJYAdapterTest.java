/*
 * Renders two items through RecommendForHTJYAdapter in a horizontal RecyclerView and checks the
 * bound views. The adapter takes both its count and its items from the IViewAction it is given:
 * getDataBind supplies the count and getItemDataBind the item at a position. The second item has
 * an empty name and no old price or image, which shows which views the adapter hides. text answers
 * null for a hidden view, so one assert covers both text and visibility.
 */
package com.jh.recommendcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jh.qgp.goods.GoodsDetailActivity;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.recommendcomponent.adapter.RecommendForHTJYAdapter;
import com.jh.recommendcomponent.dto.ViewDisPlayDTO;
import com.jh.recommendcomponent.interfaces.IDataBind;
import com.jh.recommendcomponent.interfaces.IViewAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The caller's items with name, prices and image; tapping an image opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class RecommendForHTJYAdapterTest {

    /**
     * From the asserts below, the first value is the id passed to the detail screen, the third the
     * title, the fourth the price and the fifth the crossed-out old price.
     */
    private static final ViewDisPlayDTO[] ITEMS = {
            new ViewDisPlayDTO("i1", "app", "茶具", "98", "128", "img/1.png"),
            new ViewDisPlayDTO("i2", "app", "", "45", null, null)};

    private static String text(View item, int id) {
        TextView v = (TextView) item.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    @Test
    public void itemsShowAndOpenTheirDetail() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecommendForHTJYAdapter(activity, new IViewAction() {
            @Override
            public IDataBind getDataBind() {
                // IDataBind is written as a lambda here, so its single abstract method gives the
                // item count.
                return () -> ITEMS.length;
            }

            @Override
            public ViewDisPlayDTO getItemDataBind(int position) {
                return ITEMS[position];
            }
        }));
        activity.setContentView(list);
        // Layout and binding run on the main looper, so the children exist only after it idles.
        shadowOf(activity.getMainLooper()).idle();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("茶具", text(first, R.id.tv_title_htjy));
        // Both prices are shown with a ￥ prefix in front of the raw value.
        assertEquals("￥98", text(first, R.id.tv_price_htjy));
        assertEquals("￥128", text(first, R.id.tv_price_htjy_oldprice));
        TextView old = (TextView) first.findViewById(R.id.tv_price_htjy_oldprice);
        // The old price is struck through by a paint flag, not by text markup.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(null, text(second, R.id.tv_title_htjy));
        assertEquals(null, text(second, R.id.tv_price_htjy_oldprice));

        // The second item has no image URL, yet tapping its image still opens the detail screen
        // for id i2.
        second.findViewById(R.id.img_goods_htjy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("i2", ((GoodsTransInfo) intent.getSerializableExtra(GoodsDetailActivity.GOODS_INFO)).getGoodsId());
    }
}
