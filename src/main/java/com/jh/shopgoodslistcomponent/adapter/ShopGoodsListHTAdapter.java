/*
 * Grid adapter variant that uses a different cell layout showing only picture, name and discount
 * price, with smaller horizontal and row margins than the base adapter.
 */
package com.jh.shopgoodslistcomponent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.ImageLoader;
import com.jh.shopgoodslistcomponent.R;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;

import java.util.List;

public class ShopGoodsListHTAdapter extends ShopGoodsListAdapter{
	
	public ShopGoodsListHTAdapter(List<CommodityListDTO> goodListResDTOs, Context activity) {
		super(goodListResDTOs, activity);
	}
	
	@Override
	protected int getLayoutRes() {
		
		return R.layout.qgp_ht_goodslist_gridview;
	}
	
	@Override
	protected void bindView(View view, ViewHodler vh) {
		vh.image = (SimpleDraweeView) view.findViewById(R.id.goodslist_image);
		vh.name = (TextView) view.findViewById(R.id.goodslist_title);

		vh.discountPrice = (TextView) view.findViewById(R.id.goodslist_newprice);
	}
	
	@Override
	protected void initData(final CommodityListDTO goodListResDTO , ViewHodler vh) {
		if (!TextUtils.isEmpty(goodListResDTO.getName())) {
			vh.name.setText(goodListResDTO.getName());
		} else {
			vh.name.setText("");
		}
		ViewGroup.LayoutParams params = vh.image.getLayoutParams();
		params.width = perWidth;
		params.height = perWidth;
		vh.image.setLayoutParams(params);
		// Loads the picture through ImageLoader with a failure drawable instead of setting its URI
		// directly.
		ImageLoader.load(mContext, vh.image, goodListResDTO.getPic(), R.drawable.qgp_load_img_fail);
		vh.discountPrice.setText("￥" + goodListResDTO.getRealPriceRemoveZero());
	}
	
	@Override
	protected float getPerHeight() {
		return 5f;
	}
	
	@Override
	protected float getPerWitch() {
		// A smaller dp margin than the base 12, so each picture comes out slightly wider.
		return 7.5f;
	}
}
