/*
 * Shows goods in a drawer list, each row with a picture, a name, the current price, an optional
 * original price with a strike line, and an add-to-cart icon. initViewHolder looks up the views,
 * applies currency formatting and theme, and wires every cart icon to one shared listener. setView
 * passes the item at a position to initData, which fills the row and tags the cart icon with that
 * position. On a tap the listener reads the tag back, finds the item in the adapter's list and
 * hands it to CommodityAttrController to add to the cart for the logged-in user.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.framework.base.IBaseAdapter;
import com.jh.goodslisttemplate.utils.TextFontUtils;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

public class GoodsSortDrawerRightAdapter extends IBaseAdapter<CategoryGoodsResDTO> {
	
	/**
	 * One listener instance serves every row and tells rows apart only by the position tag set in
	 * initData.
	 */
	private View.OnClickListener catrtListener = new CartOnClickListener();//加入购物车监听

	public GoodsSortDrawerRightAdapter(Context context, List<CategoryGoodsResDTO> list) {
		super(context, list);
	}

	@Override
	public BaseViewHolder initViewHolder(View convertView) {
		ViewHolder vh = new ViewHolder();
		vh.image = (ImageView) convertView.findViewById(R.id.goodslist_image);
		vh.name = (TextView) convertView.findViewById(R.id.goodslist_title);
		vh.discountPrice = (TextView) convertView.findViewById(R.id.goodslist_newprice);
		vh.shoppingCart = (ImageView) convertView.findViewById(R.id.goodslist_shoppingcart);
		vh.shoppingCart.setOnClickListener(catrtListener);
		vh.price = (TextView) convertView.findViewById(R.id.goodslist_oldprice);
		vh.disline = convertView.findViewById(R.id.disline);
		vh.view = convertView.findViewById(R.id.root);
		NumberUtils.setRMBShow(mContext, vh.discountPrice);
		NumberUtils.setRMBShow(mContext, vh.price);
		// Besides being returned, the holder is also stored as the row's tag.
		convertView.setTag(vh);
		TextFontUtils.getThemeId(mContext, vh.discountPrice, vh.shoppingCart);
		return vh;
	}

	@Override
	public void setView(BaseViewHolder baseViewHolder, int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) baseViewHolder;
		initData(list.get(position), holder , position);
	}

	@Override
	public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
		return layoutInflater.inflate(R.layout.qgp_view_drawer_right_item, null);
	}

	private void initData(CategoryGoodsResDTO resDTO, ViewHolder vh, int position) {
	    if (resDTO != null) {
	        // An empty name clears the text view, so a recycled row shows no earlier name.
	        if (!TextUtils.isEmpty(resDTO.getName())) {
	            vh.name.setText(resDTO.getName());
	        } else {
	            vh.name.setText("");
	        }
	        // 加载图片
	        ImageLoader.load(AppSystem.getInstance().getContext(), vh.image, resDTO.getPic(), R.drawable
	                .qgp_load_img_fail);
	        // The current price always shows, prefixed by the same currency character used for the
	        // original price below.
	        vh.discountPrice.setText("\uffe5" + resDTO.getRealPriceRemoveZero());
	        String price = resDTO.getPriceRemoveZero();
	        // When the original price string is empty, the price and its strike line are both
	        // hidden, so a reused row does not show a stale price.
	        if (!TextUtils.isEmpty(price)) {
	            vh.price.setText("\uffe5" + price);
	            vh.price.setVisibility(View.VISIBLE);
	            vh.disline.setVisibility(View.VISIBLE);
	        } else {
	            vh.price.setVisibility(View.GONE);
	            vh.disline.setVisibility(View.GONE);
	        }
	        // Retagged on every bind because rows are reused; a stale tag would make the listener
	        // add a different item.
	        vh.shoppingCart.setTag(position);
	        // The cart icon appears only for promotion type 0 or 9999 with positive stock; for
	        // example, type 0 with stock 0, or any other type, hides it.
	        if (resDTO.getPromotionType() == 0 || resDTO.getPromotionType() == 9999) {
	            if (resDTO.getStock() > 0) {
	                vh.shoppingCart.setVisibility(View.VISIBLE);
	            } else {
	                vh.shoppingCart.setVisibility(View.GONE);
	            }

	        } else {
	            vh.shoppingCart.setVisibility(View.GONE);
	        }
	    }
	}
	
	class ViewHolder extends BaseViewHolder {
		public ImageView image;
		public TextView name;
		public TextView discountPrice;
		public TextView price;
		public ImageView shoppingCart;
		public TextView state;
		public View disline;
		public View view;
	}
	
	private class CartOnClickListener implements View.OnClickListener {
		
		private CommodityAttrController commodityAttrController = new CommodityAttrController();

		@Override
		public void onClick(View v) {
			// The tag holds the row's position from initData, and the item is looked up in the
			// adapter's current list at click time.
			int position = (Integer) v.getTag();
			CategoryGoodsResDTO resDTO = list.get(position);
			// Passes the item's attribute type, its id, the logged-in user id and the root view of
			// the tapped icon.
			commodityAttrController.addCart(resDTO.getComAttrType(), resDTO.getId(), ILoginService.getIntance().getLoginUserId(), v.getRootView());
		}
		
	}
	
}
