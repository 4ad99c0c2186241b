/*
 * RecyclerView holder for one row of a category list of one, two or three levels. It shows the
 * category name, tags the row with its position and DTO for a shared click listener, and styles
 * the row by levelCount, the DTO's selected flag and its current level. On every bind, each
 * styling branch sets the marker's visibility, the background and the text color, so a recycled
 * row never keeps a previous row's look. Selected rows get their text color, and the marker's
 * background when shown, from TextFontUtils' theme. Unselected rows use fixed grey resources.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.utils.TextFontUtils;
import com.pelmedor.commonlib.R;

public class BaseViewHolder extends RecyclerView.ViewHolder{
    private Context mContext;
    private TextView sortName;
    private View lastLevelSelectedView;
    private LinearLayout goodsListitem;
    /**
     * Number of levels in the list, fixed at construction; bindView only styles when it is 1, 2 or
     * 3. Any other value sets the name, tags and listener but leaves the styling from the row's
     * previous bind.
     */
    private int levelCount;

    public BaseViewHolder(View itemView, Context context, int levelCount) {
        super(itemView);
        this.levelCount = levelCount;
        mContext = context;
        sortName = (TextView) itemView.findViewById(R.id.qgp_good_sortname);
        lastLevelSelectedView = itemView.findViewById(R.id.last_level_selectedView);
        goodsListitem = (LinearLayout) itemView.findViewById(R.id.goods_listitem);
    }

    /**
     * The position and the DTO go into tags under two resource ids, so one listener shared by all
     * rows can read which row and category was clicked.
     */
    public void bindView(BaseCategorySDTO categorySDTO, int pos ,View.OnClickListener onClickListener){
        sortName.setText(categorySDTO.getName());
        goodsListitem.setTag(R.id.qgp_sort_drawer_left_item_pos, pos);
        goodsListitem.setTag(R.id.qgp_sort_drawer_left_item_dto, categorySDTO);
        goodsListitem.setOnClickListener(onClickListener);
        // Single-level list: a selected row is white with the themed marker shown; an unselected
        // row is grey1 with grey text and no marker.
        if (levelCount == 1) {//一级分类样式适配
            if (categorySDTO.isSelected()) {
                goodsListitem.setBackgroundResource(R.color.white);
                lastLevelSelectedView.setVisibility(View.VISIBLE);
                TextFontUtils.setViewBackByTheme(mContext, lastLevelSelectedView);
                TextFontUtils.getThemeId(mContext, sortName);
            } else {
                goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
                lastLevelSelectedView.setVisibility(View.GONE);
                sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
            }
        } else if (levelCount == 2) {//二级分类样式适配
            if (categorySDTO.isSelected()){
                // Any level other than 1 takes the else branch, so a DTO at level 0 or 3 is styled
                // as second level here.
                if (categorySDTO.getCurrentLevel() == 1){//一级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    TextFontUtils.getThemeId(mContext, sortName);
                    goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
                }else {//二级
                    lastLevelSelectedView.setVisibility(View.VISIBLE);
                    TextFontUtils.setViewBackByTheme(mContext, lastLevelSelectedView);
                    TextFontUtils.getThemeId(mContext, sortName);
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }else {
                if (categorySDTO.getCurrentLevel() == 1){//一级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
                    goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
                }else {//二级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }
        } else if (levelCount == 3) {//三级分类样式适配
            if (categorySDTO.isSelected()){
                if (categorySDTO.getCurrentLevel() == 1){//一级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    TextFontUtils.getThemeId(mContext, sortName);
                    goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
                }else if (categorySDTO.getCurrentLevel() == 2){//二级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    TextFontUtils.getThemeId(mContext, sortName);
                    goodsListitem.setBackgroundResource(R.color.qgp_sort_grey2);
                }else {//三级
                    lastLevelSelectedView.setVisibility(View.VISIBLE);
                    TextFontUtils.setViewBackByTheme(mContext, lastLevelSelectedView);
                    TextFontUtils.getThemeId(mContext, sortName);
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }else {
                if (categorySDTO.getCurrentLevel() == 1){//一级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey));
                    goodsListitem.setBackgroundResource(R.color.qgp_sort_grey1);
                }else if (categorySDTO.getCurrentLevel() == 2){//二级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey2));
                    goodsListitem.setBackgroundResource(R.color.qgp_sort_grey2);
                }else {//三级
                    lastLevelSelectedView.setVisibility(View.GONE);
                    sortName.setTextColor(mContext.getResources().getColor(R.color.qgp_sort_text_grey2));
                    goodsListitem.setBackgroundResource(R.color.white);
                }
            }
        }
    }

}
