/*
 * Checks CommodityListDTO's price getters and the grid cells ShopGoodsListAdapter builds from
 * them. Rows come from lenient JSON through Gson. text reads a cell view's text, or null when the
 * view is hidden.
 */
package com.jh.shopgoodslistcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.shopgoodslistcomponent.adapter.ShopGoodsListAdapter;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Sale and crossed-out prices, and the labels the grid shows. */
@RunWith(RobolectricTestRunner.class)
public class CommodityPriceTest {

    private static CommodityListDTO dto(String json) {
        return new Gson().fromJson(json, CommodityListDTO.class);
    }

    @Test
    public void salePriceAndCrossedOutPrice() {
        // A set DiscountPrice is the sale price, with trailing zeros dropped (16.50 becomes 16.5).
        // Price 22.5 is the crossed-out price, not MarketPrice.
        CommodityListDTO d = dto("{DiscountPrice:16.50,Price:22.5,MarketPrice:'40'}");
        assertEquals("16.5 22.5", d.getRealPriceRemoveZero() + " " + d.getPriceRemoveZero());
        // DiscountPrice -1 gives no fixed sale price, so Intensity acts as tenths of Price: 25 ×
        // 8.5 / 10 = 21.25.
        d = dto("{DiscountPrice:-1,Price:25,Intensity:8.5,MarketPrice:'40'}");
        assertEquals("21.25 25", d.getRealPriceRemoveZero() + " " + d.getPriceRemoveZero());
        // At Intensity 10 the crossed-out price falls back to MarketPrice, printed as 40 from
        // 40.00.
        assertEquals("40", dto("{DiscountPrice:-1,Price:25,Intensity:10,MarketPrice:'40.00'}").getPriceRemoveZero());
        // Intensity 0 leaves the sale price at Price, 25.
        assertEquals("25", dto("{DiscountPrice:-1,Price:25,Intensity:0,MarketPrice:'40'}").getRealPriceRemoveZero());
        // With Intensity 0 and no MarketPrice, there is no crossed-out price: the getter returns
        // null.
        assertNull(dto("{DiscountPrice:-1,Price:25,Intensity:0}").getPriceRemoveZero());
    }

    private static String text(View item, int id) {
        TextView v = (TextView) item.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    @Test
    public void labelsFollowStockStateDiscountAndCrowdfunding() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Row a has Stock 0 and State 1, row b has Stock 0 alone, and row c is a crowdfunding item
        // with stock left.
        ShopGoodsListAdapter adapter = new ShopGoodsListAdapter(Arrays.asList(
                dto("{Pic:'p.png',Name:'a',DiscountPrice:-1,Price:25,Intensity:8.5,Stock:0,State:1}"),
                dto("{Pic:'p.png',Name:'b',DiscountPrice:-1,Price:25,Intensity:10,Stock:0}"),
                dto("{Pic:'p.png',Name:'c',DiscountPrice:-1,Price:9,Intensity:8,Stock:3,IsActiveCrowdfunding:true}")), activity);
        FrameLayout parent = new FrameLayout(activity);
        View a = adapter.getView(0, null, parent);
        View b = adapter.getView(1, null, parent);
        View c = adapter.getView(2, null, parent);
        // Row a shows a different message from row b, so State 1 takes precedence over the
        // out-of-stock text when stock is also 0.
        assertEquals("已下架", text(a, R.id.goodslist_message));
        assertEquals("8.5折", text(a, R.id.goodslist_intensity));
        assertEquals("￥21.25", text(a, R.id.goodslist_newprice));
        assertEquals("￥25", text(a, R.id.goodslist_oldprice));
        assertEquals("已售完", text(b, R.id.goodslist_message));
        // At Intensity 10 neither the discount label nor the old price is shown.
        assertNull(text(b, R.id.goodslist_intensity));
        assertNull(text(b, R.id.goodslist_oldprice));
        assertNull(text(c, R.id.goodslist_message));
        // For the crowdfunding row, the discount label slot shows its own text in place of an 8
        // discount, and no stock message appears.
        assertEquals("众筹", text(c, R.id.goodslist_intensity));
    }
}
