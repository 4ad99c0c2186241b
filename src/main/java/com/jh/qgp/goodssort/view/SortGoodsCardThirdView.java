/*
 * Builds a two-level category picker like the card second view, but the right side is a ListView
 * with GoodsSortRightAdapter. The first top category is selected on creation. A tapped left row is
 * marked as selected, and its second-level categories replace the right list's contents. The right
 * adapter is created on first use and then refreshed through notifyDataChanged.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.qgp.goodssort.adapter.GoodsSortLeftAdapter;
import com.jh.qgp.goodssort.adapter.GoodsSortRightAdapter;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.pelmedor.commonlib.R;

import java.util.List;

public class SortGoodsCardThirdView extends LinearLayout {
	private Context mContext;
	private List<CategorySDTO> mGoodsSortInfo;
	private ListView mLeftListView;
	private ListView mRightListView;
	private GoodsSortLeftAdapter leftListViewAdapter;
	private GoodsSortRightAdapter rightListViewAdapter;

	public SortGoodsCardThirdView(Context context, List<CategorySDTO> goodsSortInfo) {
		super(context);
		this.mGoodsSortInfo = goodsSortInfo;
		this.mContext = context;
		initView();
		initData();
	}

	/**
	 * Needs initView to have run first, since it uses mLeftListView.
	 */
	private void initData() {
		leftListViewAdapter = new GoodsSortLeftAdapter(mContext, mGoodsSortInfo);
		mLeftListView.setAdapter(leftListViewAdapter);
		// Preselects the first top category so the right list has contents on first display.
		if (leftListViewAdapter.getItem(0) != null && leftListViewAdapter.getItem(0) instanceof CategorySDTO) {
			clickListItem((CategorySDTO) leftListViewAdapter.getItem(0));
		}
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_third, this, true);
		mLeftListView = (ListView) view.findViewById(R.id.qgp_sort_left_list);
		mRightListView = (ListView) view.findViewById(R.id.qgp_sort_right_list);
		View qgp_nonetdata = view.findViewById(R.id.qgp_nonetdata);
		// The right list shows this view when its adapter holds no second-level categories.
		mRightListView.setEmptyView(qgp_nonetdata);
		mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is saved and redrawn before the right list changes, so the
				// highlight and the contents stay in step.
				leftListViewAdapter.setposition(position);
				leftListViewAdapter.notifyDataSetChanged();
				// The first item decides whether the list holds CategorySDTO, and then the tapped
				// row is cast.
				if (leftListViewAdapter.getItem(0) instanceof CategorySDTO) {
					clickListItem((CategorySDTO) leftListViewAdapter.getItem(position));
				}
			}
		});
	}

	/**
	 * 点击左侧item接口
	 * @param categoryDTO
	 */
	private void clickListItem(CategorySDTO categoryDTO) {
		if (categoryDTO != null) {
			List<SecondCategory> secondCategory = categoryDTO.getSecondCategory();
			// Created once and later updated in place, so switching between categories never
			// builds a new adapter.
			if (rightListViewAdapter == null) {
				rightListViewAdapter = new GoodsSortRightAdapter(
						mContext, secondCategory);
				mRightListView.setAdapter(rightListViewAdapter);
			} else {
				rightListViewAdapter.notifyDataChanged(secondCategory);
			}
		}
	}

}
