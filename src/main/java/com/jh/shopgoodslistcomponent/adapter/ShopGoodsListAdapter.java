/*
 * Fills a two-column grid of commodity cells from a list of CommodityListDTO and can report the
 * whole grid's pixel size to a callback. getContentView either reuses a cell or inflates a new
 * one, and bindView caches the new cell's views in a ViewHodler stored as its tag. initData then
 * writes one item's name, square picture, prices, sold-out or off-shelf hint and discount or
 * crowdfunding badge. The first inflated cell records its measured size, and setGridViewSize turns
 * that size and the item count into a grid width and height. Subclasses change the layout, the
 * bound views and the margins through the protected hooks.
 */
package com.jh.shopgoodslistcomponent.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.BaseGridviewForFooterViewAdapter;
import com.jh.qgp.base.BaseQGPGridViewActivity;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.shopgoodslistcomponent.IGridViewSize;
import com.jh.shopgoodslistcomponent.R;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;
import com.jh.util.DensityUtil;

import java.util.List;

public class ShopGoodsListAdapter extends BaseGridviewForFooterViewAdapter<CommodityListDTO> {

	public List<CommodityListDTO> getGoodListResDTOs() {
		return list;
	}

	public void setGoodListResDTOs(List<CommodityListDTO> goodListResDTOs) {
		this.list = goodListResDTOs;
	}

	private LayoutInflater inflater;
	/**
	 * Side length in pixels of each square picture, computed once in the constructor; it stays 0
	 * when no context is given.
	 */
	protected int perWidth;

	public ShopGoodsListAdapter(List<CommodityListDTO> goodListResDTOs, Context activity) {
		mContext = activity;
		this.list = goodListResDTOs;
		if(activity != null){
			inflater = LayoutInflater.from(activity);
			// Only computed with a context, because initImageWidth reads the window service from
			// mContext.
			perWidth = initImageWidth();
		}
	}
	
	protected int getLayoutRes(){
		return R.layout.qgp_gridview_common;
	}

	/**
	 * The holder may be recycled, so each optional view is set to shown or hidden on every call.
	 * An empty name clears the name text.
	 */
	protected void initData(final CommodityListDTO goodListResDTO , ViewHodler vh) {
		if (!TextUtils.isEmpty(goodListResDTO.getName())) {
			vh.name.setText(goodListResDTO.getName());
		}else{
			vh.name.setText("");
		}
		// Forces the picture square at perWidth; the self-take overlay reuses the same params so
		// it covers the same area.
		ViewGroup.LayoutParams params = vh.image.getLayoutParams();
		params.width = perWidth;
		params.height = perWidth;
		vh.image.setLayoutParams(params);
		// A value of 1 shows the self-take overlay; INVISIBLE rather than GONE keeps its space in
		// the layout.
		if(goodListResDTO.getIsEnableSelfTake() == 1){
			vh.selfImage.setLayoutParams(params);
			ImageLoader.load(mContext, vh.selfImage, BussinessInfoUtil.getSmallPic(), 0);
			vh.selfImage.setVisibility(View.VISIBLE);
		}else{
			vh.selfImage.setVisibility(View.INVISIBLE);
		}
		vh.image.setImageURI(Uri.parse(goodListResDTO.getPic()));
		/* 商品状态显示状态 */
		String hint = "";
		if(goodListResDTO.getStock() == 0){
			hint = "已售完";
		}
		
		// Checked after stock, so an item that is both out of stock and in state 1 shows the
		// off-shelf hint.
		if(goodListResDTO.getState() == 1){
			hint = "已下架";
		}
		
		if(TextUtils.isEmpty(hint)){
			vh.goodslist_message.setVisibility(View.GONE);
		}else{
			vh.goodslist_message.setVisibility(View.VISIBLE);
			vh.goodslist_message.setText(hint);
		}
		vh.discountPrice.setText("￥" + goodListResDTO.getRealPriceRemoveZero() + "");
		String price= goodListResDTO.getPriceRemoveZero();
		// A null or empty original price hides both the price and the line drawn across it.
		if(!TextUtils.isEmpty(price)){
			vh.price.setText("￥"+ price);
			vh.price.setVisibility(View.VISIBLE);
			vh.disline.setVisibility(View.VISIBLE);
		}else{
			vh.price.setVisibility(View.GONE);
			vh.disline.setVisibility(View.GONE);
		}
		// The crowdfunding badge takes precedence over the discount badge; its click hands the
		// item's AppId to the host activity, which must be a BaseQGPGridViewActivity for the cast
		// to succeed.
		if (goodListResDTO.isIsActiveCrowdfunding()) {
			vh.intensity.setText("众筹");
			vh.intensity.setClickable(true);
			vh.intensity.setVisibility(View.VISIBLE);
			vh.intensity.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("GoodsAppId", goodListResDTO.getAppId());
					((BaseQGPGridViewActivity) mContext).showCrowdfundDialog(bundle);
				}
			});

		} else {

			double intensity = goodListResDTO.getIntensity();
			// An intensity of 10 or 0 hides the badge; for example 8.5 shows "8.5" followed by the
			// discount suffix.
			if (!TextUtils.isEmpty(String.valueOf(intensity))
					&& intensity != 10
					&& intensity != 0) {
				vh.intensity.setText(goodListResDTO.getIntensity() + "折");
				vh.intensity.setClickable(false);
				vh.intensity.setVisibility(View.VISIBLE);
			} else {
				vh.intensity.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Screen width minus getPerWitch dp, halved for two columns; for example, on a 1080 px screen
	 * where 12 dp converts to 36 px, this gives (1080 - 36) / 2 = 522.
	 */
	private int initImageWidth() {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		return (width - DensityUtil.dip2px(mContext, getPerWitch())) / 2;
	}
	
	protected float getPerWitch() {
		return 12f;
	}
	
	protected float getPerHeight() {
		return 6f;
	}

	@Override
	protected View getContentView(int position, View convertView, ViewGroup parent) {

		final View view;
		ViewHodler vh;
		// Only cells tagged with a ViewHodler are reused; cells from getNullView carry no tag, so
		// they are always replaced here.
		if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHodler) {
			view = convertView;
			vh = (ViewHodler) convertView.getTag();
		} else {
			view = LayoutInflater.from(mContext).inflate(getLayoutRes(), null);
			vh = new ViewHodler();
			/* 初始化组件 */
			bindView(view, vh);
			view.setTag(vh);
			
			// isJisuan limits measuring to the first inflated cell; the listener stays until a
			// layout yields a nonzero width, then removes itself and reports the grid size if a
			// callback is set.
			if (!isJisuan){
				isJisuan = true;
				final ViewTreeObserver vto2 = view.getViewTreeObserver();
				vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						itemWidth = view.getMeasuredWidth();
						if(itemWidth != 0){
							ViewTreeObserver obs = view.getViewTreeObserver();
							obs.removeGlobalOnLayoutListener(this);
							itemheight = view.getMeasuredHeight();
							if (mGridViewSize != null) {
								setGridViewSize();
							}
						}
					}
				});
			}
			
			
		}
		// 绑定数据
		initData(list.get(position), vh);

		return view;
	}

	/**
	 * Subclasses may bind fewer views, and their initData must then touch only those fields.
	 */
	protected void bindView(View view, ViewHodler vh) {
		vh.image = (SimpleDraweeView) view.findViewById(R.id.goodslist_image);
		vh.selfImage = (ImageView) view.findViewById(R.id.goodslist_image_selfmake);
		vh.name = (TextView) view.findViewById(R.id.goodslist_title);

		vh.discountPrice = (TextView) view.findViewById(R.id.goodslist_newprice);

		vh.goodslist_message = (TextView) view.findViewById(R.id.goodslist_message);

		vh.intensity = (TextView) view.findViewById(R.id.goodslist_intensity);
		vh.price = (TextView) view.findViewById(R.id.goodslist_oldprice);
		vh.disline = view.findViewById(R.id.disline);
	}

	public class ViewHodler {
		SimpleDraweeView image;
		TextView name;
		TextView state;
		TextView price;
		TextView discountPrice;
		ImageView selfImage;
		View disline;
		TextView goodslist_message;
		TextView intensity;
	}

	@Override
	protected View getNullView(int position, View convertView, ViewGroup parent) {
		// Builds a placeholder cell whose picture is sized like real ones but whose root is
		// hidden, so the grid keeps its column shape.
		final View view = LayoutInflater.from(mContext).inflate(getLayoutRes(), null);
		SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.goodslist_image);
		
		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.width = perWidth;
		params.height = perWidth;
		image.setLayoutParams(params);
		
		image.setImageURI((Uri) null);
		view.findViewById(R.id.root).setVisibility(View.GONE);

		return view;
	}
	
	/**
	 * Receives the computed grid size; set through setGridViewSize(IGridViewSize).
	 */
	private IGridViewSize mGridViewSize;
	/**
	 * Measured size of the first cell, zero until its layout completes.
	 */
	private int itemWidth;
	private int itemheight;
	private boolean isJisuan;
	/**
	 * 设置列表宽度和高度的回调<br>
	 * 回调里面要写的方法就是获取gridView的宽度和高度的方法 
	 */
	public void setGridViewSize(IGridViewSize mGridViewSize) {
		this.mGridViewSize = mGridViewSize;
	}
	
    /**
     * 设置gridview 和gridview 里面itemview的大小
     */
	public void setGridViewSize() {
		// Does nothing until itemWidth is measured; a null list reports 0 by 0. Rows round up, so
		// 5 items give 3 rows; with an item height of 400 px and 6 dp converting to 18 px, the
		// height is 3 × 418 = 1254 and the width is two item widths.
		if (mGridViewSize != null) {
			if (list == null) {
				mGridViewSize.setGridViewSize(0, 0);
			} else {
				if(itemWidth != 0){
					int count = list.size();
					int row;
					if (count % 2 == 0) {
						row = count / 2;
					} else {
						row = count / 2 + 1;
					}
					int gridWidth = itemWidth * 2;
					int gridheight = row *(itemheight + DensityUtil.dip2px(mContext, getPerHeight()));
					mGridViewSize.setGridViewSize(gridWidth, gridheight);
				}
			}
		}
	}

}
