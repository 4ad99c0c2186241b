/*
 * Grid adapter for goods. Each cell shows a square image, a name, a self-take badge, a sold-out or
 * off-shelf status, the current and original price, and either a crowdfunding button or a discount
 * label. The constructor computes the image side once from the screen width. getContentView reuses
 * or inflates a cell and fills it through initData, and getNullView returns a filler cell with its
 * root hidden. The backing list is the base class's list field, which setGoodListResDTOs replaces.
 */
package com.jh.qgp.goodssort.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.base.BaseGridviewForFooterViewAdapter;
import com.jh.qgp.base.BaseQGPGridViewActivity;
import com.jh.qgp.bussiness.BussinessInfoUtil;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 商品列表适配器
 * 
 */
@SuppressLint("NewApi")
public class CategoryGoodsListAdapter extends BaseGridviewForFooterViewAdapter<CategoryGoodsResDTO> {

	List<Integer> data;
	private LayoutInflater inflater;
	/**
	 * Side of each square image in pixels, computed once; it stays 0 if the constructor gets a
	 * null activity.
	 */
	private int perWidth;

	public List<CategoryGoodsResDTO> getGoodListResDTOs() {
		return list;
	}

	/**
	 * Only assigns the new list; nothing here tells the grid to redraw.
	 */
	public void setGoodListResDTOs(List<CategoryGoodsResDTO> goodListResDTOs) {
		this.list = goodListResDTOs;
	}

	public CategoryGoodsListAdapter(List<CategoryGoodsResDTO> goodListResDTOs, BaseQGPGridViewActivity activity) {

		super();
		// mContext has to be the activity: initImageWidth reads the window service from it, and
		// the crowdfunding click casts it back to BaseQGPGridViewActivity.
		this.mContext = activity;
		list = goodListResDTOs;
		if (null != activity) {
			inflater = LayoutInflater.from(activity);
			perWidth = initImageWidth();
		}
	}

	/**
	 * 初始化数据
	 * 
	 * @param goodListResDTO
	 * @param vh
	 */
	private void initData(final CategoryGoodsResDTO goodListResDTO, ViewHodler vh) {
		if (!TextUtils.isEmpty(goodListResDTO.getName())) {
			vh.name.setText(goodListResDTO.getName());
		} else {
			vh.name.setText("");
		}

		// This same LayoutParams object is reused for the self-take badge below, so the badge
		// always matches the image size.
		ViewGroup.LayoutParams params = vh.image.getLayoutParams();
		params.width = perWidth;
		params.height = perWidth;
		vh.image.setLayoutParams(params);
		// Only the value 1 shows the badge. Otherwise it is made INVISIBLE rather than GONE, so it
		// keeps its space in the cell.
		if (goodListResDTO.getIsEnableSelfTake() == 1) {
			vh.selfImage.setVisibility(View.VISIBLE);
			vh.selfImage.setLayoutParams(params);
			ImageLoader.load(mContext, vh.selfImage, BussinessInfoUtil.getSmallPic(), 0);
		} else {
			vh.selfImage.setVisibility(View.INVISIBLE);
		}

		ImageLoader.load(mContext, vh.image, goodListResDTO.getPic(), R.drawable.qgp_load_img_fail);
		String status = "";

		// The state check runs second and overwrites status, so an item with stock 0 and state 1
		// shows the off-shelf text, not the sold-out text.
		if (goodListResDTO.getStock() == 0) {
			status = "已售完";
		}
		if (goodListResDTO.getState() == 1) {
			status = "已下架";
		}

		if (TextUtils.isEmpty(status)) {
			vh.goodslist_message.setVisibility(View.GONE);
		} else {
			vh.goodslist_message.setVisibility(View.VISIBLE);
			vh.goodslist_message.setText(status);
		}

		vh.discountPrice.setText("￥" + goodListResDTO.getRealPriceRemoveZero());

		String oldPrice = goodListResDTO.getPriceRemoveZero();
		// With no original price, both the old price and its strike line are hidden together.
		if (!TextUtils.isEmpty(oldPrice)) {
			vh.price.setText("￥" + oldPrice);
			vh.price.setVisibility(View.VISIBLE);
			
			vh.disline.setVisibility(View.VISIBLE);
		} else {
			vh.price.setVisibility(View.GONE);
			
			vh.disline.setVisibility(View.GONE);
		}

		// The listener captures this row's DTO, so it is rebound on every bind to keep a recycled
		// cell pointing at its current item.
		if (goodListResDTO.isIsActiveCrowdfunding()) {
			vh.intensity.setText("众筹");
			vh.intensity.setClickable(true);
			vh.intensity.setVisibility(View.VISIBLE);
			vh.intensity.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle b=new Bundle();
					b.putString("GoodsAppId", goodListResDTO.getAppId());
					((BaseQGPGridViewActivity) mContext).showCrowdfundDialog(b);
				}
			});
		} else {
			// A discount of 10.0 or 0.0 hides the label; 8.5 shows as "8.5" plus the discount
			// suffix. clickable is reset to false because a recycled cell may last have been a
			// crowdfunding button.
			double intensity = goodListResDTO.getIntensity();
			if (TextUtils.isEmpty(intensity + "") || intensity == 10.0
					|| intensity == 0.0) {
				vh.intensity.setVisibility(View.GONE);
			} else {
				vh.intensity.setText(goodListResDTO.getIntensity() + "折");
				vh.intensity.setClickable(false);
				vh.intensity.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Cached child views of one cell, stored as the cell's tag so that a reused convertView skips
	 * findViewById.
	 */
	public class ViewHodler {
		private ImageView image;
		private ImageView selfImage;
		private TextView name;
		private TextView discountPrice;
		private TextView price;
		private TextView intensity;
		private TextView state;
		private TextView goodslist_message;
		private View disline;
	}

	private int initImageWidth() {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		// The image side is half of what remains after 12 dp. Example: a 1080 px display where 12
		// dp is 36 px gives (1080 - 36) / 2 = 522 px.
		int width = wm.getDefaultDisplay().getWidth();

		return (width - DensityUtil.dip2px(mContext, 12.0F)) / 2;
	}

	@Override
	protected View getContentView(int position, View convertView, ViewGroup parent) {
		ViewHodler vh;
		// A view without a ViewHodler tag, such as a filler from getNullView, which sets no tag,
		// is not reused, and a fresh cell is inflated instead.
		if (null == convertView || null == convertView.getTag()
				|| !(convertView.getTag() instanceof ViewHodler)) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.qgp_gridview_common, null);
			vh = new ViewHodler();
			vh.image = (ImageView) convertView.findViewById(R.id.goodslist_image);
			vh.selfImage = (ImageView) convertView.findViewById(R.id.goodslist_image_selfmake);
			vh.name = (TextView) convertView.findViewById(R.id.goodslist_title);
			vh.discountPrice = (TextView) convertView.findViewById(R.id.goodslist_newprice);
			vh.goodslist_message = (TextView) convertView.findViewById(R.id.goodslist_message);
			vh.intensity = (TextView) convertView.findViewById(R.id.goodslist_intensity);
			vh.price = (TextView) convertView.findViewById(R.id.goodslist_oldprice);
			vh.disline = convertView.findViewById(R.id.disline);
			convertView.setTag(vh);

		} else {
			vh = (ViewHodler) convertView.getTag();
		}

		// position must be a valid index into list.
		initData(list.get(position), vh);
		return convertView;
	}

	@Override
	protected View getNullView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_gridview_common, null);
		ImageView image = (ImageView) view.findViewById(R.id.goodslist_image);

		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.width = perWidth;
		params.height = perWidth;
		image.setLayoutParams(params);

		ImageLoader.load(mContext, image, null, R.drawable.qgp_load_img_fail);
		view.findViewById(R.id.root).setVisibility(View.GONE);

		return view;
	}
}
