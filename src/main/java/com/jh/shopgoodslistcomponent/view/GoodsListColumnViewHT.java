/*
 * Column variant of ActivityView for the HTGoodsList business. It swaps in its own layout,
 * ShopGoodsListHTAdapter, a controller bound to HTGoodsList and a 43 dp height allowance, and it
 * shows a column title and its own footer text.
 */
package com.jh.shopgoodslistcomponent.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jh.shopgoodslistcomponent.R;
import com.jh.shopgoodslistcomponent.ShopGoodsListController;
import com.jh.shopgoodslistcomponent.adapter.ShopGoodsListAdapter;
import com.jh.shopgoodslistcomponent.adapter.ShopGoodsListHTAdapter;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;

import java.util.List;

public class GoodsListColumnViewHT extends ActivityView {

    private TextView columnNameTV;
    private String columnName;

    public GoodsListColumnViewHT(Context context, String name, String loc) {
        // The super constructor already runs getLayoutRes, bindView and initData, so columnNameTV
        // is found before columnName is assigned; the title and footer text are therefore applied
        // here, afterwards.
        super(context);
        columnName = name;
        if(this.columnNameTV != null){
            this.columnNameTV.setText(columnName);
        }

        if (item_footer_tv != null) {
            item_footer_tv.setText("亲，看完了");
        }
    }

    @Override
    protected int getLayoutRes(){
        return R.layout.goodslistcolumnviewht;
    }

    @Override
    protected ShopGoodsListAdapter bindAdapter(List<CommodityListDTO> goodListResDTOs,
            Context context) {
        return new ShopGoodsListHTAdapter(goodListResDTOs,context);
    }

    @Override
    protected  ShopGoodsListController getShopListController(){
       return  new ShopGoodsListController(getContext(), "HTGoodsList");
    }

    @Override
    protected void bindView(Context context, View view) {
        // The title lookup relies on the parent having inflated goodslistcolumnviewht, the layout
        // that getLayoutRes returns.
        super.bindView(context, view);
        columnNameTV = (TextView) view.findViewById(R.id.tv_view_recomm_htjy_title);
    }

    @Override
    protected float moreHeight() {
        return 43;
    }
}
