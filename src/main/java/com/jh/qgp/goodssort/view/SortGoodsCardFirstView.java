/*
 * Shows a single level of categories as a grid inside this layout, with an empty-state view.
 * Tapping a cell opens the goods list for that category. The constructor runs initView before
 * initData because initData attaches the adapter to the grid found in initView.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.qgp.goodssort.adapter.QGPSortGridViewAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.pelmedor.commonlib.R;

import java.util.List;

public class SortGoodsCardFirstView extends LinearLayout {
	private Context mContext;
	private List<CategorySDTO> mGoodsSortInfo;
	private GridView mRightGridView;
	private QGPSortGridViewAdapter<CategorySDTO> rightGridViewAdapter;

	public SortGoodsCardFirstView(Context context, List<CategorySDTO> goodsSortInfo) {
		super(context);
		this.mGoodsSortInfo = goodsSortInfo;
		this.mContext = context;
		initView();
		initData();
	}

	private void initView() {
		// Inflating with this as parent and attach set to true makes the layout's views children
		// of this LinearLayout.
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_first, this, true);
		mRightGridView = (GridView) view.findViewById(R.id.qgp_sort_right_list);
		View qgp_nonetdata = view.findViewById(R.id.qgp_nonetdata);
		// The grid swaps in this view whenever its adapter reports no items.
		mRightGridView.setEmptyView(qgp_nonetdata);
		mRightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				Object obj = parent.getItemAtPosition(position);
				// Only items of type BaseCategorySDTO start navigation, and the tapped category's
				// name and id are passed on.
				if (obj != null && obj instanceof BaseCategorySDTO) {
					BaseCategorySDTO thirdCategoryDTO = (BaseCategorySDTO) obj;
					GoodsSortInterface.startCategoryGoodsListActivity(mContext,
							thirdCategoryDTO.getName(), thirdCategoryDTO.getId());
				}
			}
		});
	}

	private void initData() {
		// The list is handed to the adapter as given, so a null or empty list shows the
		// empty-state view.
		rightGridViewAdapter = new QGPSortGridViewAdapter<CategorySDTO>(mContext, mGoodsSortInfo);
		mRightGridView.setAdapter(rightGridViewAdapter);
	}
}
