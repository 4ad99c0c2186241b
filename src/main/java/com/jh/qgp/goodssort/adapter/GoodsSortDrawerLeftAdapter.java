/*
 * Renders a category row for a drawer list, styling each entry by its selected flag, its own level
 * and the adapter's fixed levelCount. The adapter fills IBaseAdapter's three hooks: initAdaperView
 * inflates the row layout, initViewHolder caches the name text, the indicator strip and the row
 * container in a ViewHolder, and setView binds the item at a position. Selection state lives in
 * the items themselves, so callers move the highlight by changing isSelected on the DTOs and
 * redrawing.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class GoodsSortDrawerLeftAdapter extends IBaseAdapter<BaseCategorySDTO> {

	/**
	 * Set once in the constructor; setView handles only 1, 2 or 3, and any other value changes
	 * just the name text, leaving colors and the indicator as the row already had them.
	 */
	private int levelCount;//可以选中的级别

	public GoodsSortDrawerLeftAdapter(Context context, List<BaseCategorySDTO> list, int levelCount) {
		super(context,list);
		this.levelCount = levelCount;
	}
	
	@Override
	public BaseViewHolder initViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.sortName = (TextView) view.findViewById(R.id.qgp_good_sortname);
		viewHolder.lastLevelSelectedView = view.findViewById(R.id.last_level_selectedView);
		viewHolder.goodsListitem = (LinearLayout) view.findViewById(R.id.goods_listitem);
		return viewHolder;
	}

	@Override
	public void setView(BaseViewHolder baseViewHolder, int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) baseViewHolder;
		BaseCategorySDTO dto = list.get(position);
		holder.sortName.setText(dto.getName());
		// Every styled branch below sets the indicator's visibility, the text color and the row
		// background, so a reused row carries nothing over from its earlier item.
		if (levelCount == 1) {//如果为1级，则只有当前分类可以选中
			if (dto.isSelected()) {
				holder.goodsListitem.setBackgroundResource(R.color.white);
				holder.lastLevelSelectedView.setVisibility(View.VISIBLE);
				holder.lastLevelSelectedView.setBackgroundResource(R.color.qgp_red);
				holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_red));
			} else {
				holder.goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
				holder.lastLevelSelectedView.setVisibility(View.GONE);
				holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
			}
		} else if (levelCount == 2) {//如果为2级，则只有当前分类以及其上一级，共二级可选中，只有当前分类会有指示品类显示
			if (dto.isSelected()) {
				// With two levels, a selected level-1 item gets red text on grey with no strip,
				// and any other level counts as the current category; for example, a selected
				// level-2 item gets the red strip on white.
				if (dto.getCurrentLevel() == 1) {//当前分类的上一级
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_red));
					holder.goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
				} else {//当前分类
					holder.lastLevelSelectedView.setVisibility(View.VISIBLE);
					holder.lastLevelSelectedView.setBackgroundResource(R.color.qgp_red);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_red));
					holder.goodsListitem.setBackgroundResource(R.color.white);
				}
			} else {
				// Unselected rows differ only in background: grey for level 1 and white for every
				// other level.
				if (dto.getCurrentLevel() == 1) {
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
					holder.goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
				} else {
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
					holder.goodsListitem.setBackgroundResource(R.color.white);
				}
			}
		} else if(levelCount == 3){//如果为3级，则当前分类以及其上两级，共三级可选中。只有当前分类会显示指示品类
			// Worked case with three levels: a selected level-2 item gets red text on the second
			// grey shade with no strip, while a selected level-3 item (or any level other than 1
			// and 2) gets the red strip on white.
			if (dto.isSelected()) {
				if (dto.getCurrentLevel() == 1) {//当前分类的上两级
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_red));
					holder.goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
				} else if (dto.getCurrentLevel() == 2) {
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_red));
					holder.goodsListitem.setBackgroundResource(R.color.qgp_sort_grey2);
				} else {//当前分类
					holder.lastLevelSelectedView.setVisibility(View.VISIBLE);
					holder.lastLevelSelectedView.setBackgroundResource(R.color.qgp_red);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_red));
					holder.goodsListitem.setBackgroundResource(R.color.white);
				}
			} else {
				if (dto.getCurrentLevel() == 1) {
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
					holder.goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
				} else if (dto.getCurrentLevel() == 2) {
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					// Unselected rows at level 2 and beyond use the second grey text color, and
					// level 1 keeps the first.
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey2));
					holder.goodsListitem.setBackgroundResource(R.color.qgp_sort_grey2);
				} else {
					holder.lastLevelSelectedView.setVisibility(View.GONE);
					holder.sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey2));
					holder.goodsListitem.setBackgroundResource(R.color.white);
				}
			}
		}
	}

	@Override
	public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
		// Inflated with no parent, so the root element's layout attributes have no parent to be
		// resolved against.
		return layoutInflater.inflate(R.layout.qgp_view_drawer_left_listitem, null);
	}

	class ViewHolder extends BaseViewHolder {
		TextView sortName;
		LinearLayout goodsListitem;
		View lastLevelSelectedView;
	}
}
