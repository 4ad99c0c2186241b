/*
 * Lists top-level categories and highlights the one whose index was stored by setposition. getView
 * builds a fresh row on every call and sets the name. The selected row gets the theme text color,
 * a visible theme-colored strip and a white background, while other rows get black text on light
 * grey with the strip hidden.
 */
package com.jh.qgp.goodssort.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.utils.TextFontUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class GoodsSortLeftAdapter extends BaseAdapter {

	private Context mContext;
	private List<CategorySDTO> goodsSortInfo;
	private TextView qgp_good_sortname;
	private LinearLayout goods_listitem;
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted until
	 * setposition is called.
	 */
	private int position;


	public GoodsSortLeftAdapter(Context activity, List<CategorySDTO> goodsSortInfo) {
		mContext = activity;
		this.goodsSortInfo = goodsSortInfo;
	}
	
	public List<CategorySDTO> getGoodsSortInfo() {
		return goodsSortInfo;
	}

	public void setGoodsSortInfo(List<CategorySDTO> goodsSortInfo) {
		this.goodsSortInfo = goodsSortInfo;
	}
	

	@Override
	public int getCount() {
		// A null list counts as empty.
		return goodsSortInfo == null ? 0 : goodsSortInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsSortInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a new row and no state from an earlier
		// item can remain.
		View view = View.inflate(mContext, R.layout.qgp_sortleft_listitem, null);
        qgp_good_sortname = (TextView) view.findViewById(R.id.qgp_good_sortname);   
        TextView qgp_good_line = (TextView) view.findViewById(R.id.last_level_selectedView);
        // The name and container fields hold only the views of the row bound most recently.
        goods_listitem = (LinearLayout) view.findViewById(R.id.goods_listitem); 
		qgp_good_sortname.setText(goodsSortInfo.get(position).getName());
		if (getposition() == position) {
		    TextFontUtils.getThemeId(mContext,qgp_good_sortname);
            qgp_good_line.setVisibility(View.VISIBLE);
            TextFontUtils.setViewBackByTheme(mContext, qgp_good_line);
			goods_listitem.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {
			qgp_good_sortname.setTextColor(Color.parseColor("#000000"));
			goods_listitem.setBackgroundColor(Color.parseColor("#f7f7f7"));
			qgp_good_line.setVisibility(View.GONE);
		}
		return view;
	}
	
	/**
	 * Only stores the index; rows restyle on their next getView, such as after
	 * notifyDataSetChanged.
	 */
	public void setposition(int position) {
		this.position = position;
	}
	
	public int getposition() {
		return position;
	}
}
