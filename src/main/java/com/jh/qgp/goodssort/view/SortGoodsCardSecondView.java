/*
 * Builds a two-level category picker: a left list of top categories and a right grid of the chosen
 * category's second-level categories. On creation the first top category is selected
 * automatically, so the grid is filled before any tap. Tapping a left row marks it as selected,
 * redraws the list and swaps the grid contents to that row's second-level categories. The grid
 * adapter is created on the first selection and reused afterwards. Tapping a grid cell opens the
 * goods list for that category.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.qgp.goodssort.adapter.GoodsSortLeftAdapter;
import com.jh.qgp.goodssort.adapter.QGPSortGridViewAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.pelmedor.commonlib.R;

import java.util.List;

public class SortGoodsCardSecondView extends LinearLayout {
	private Context mContext;
	private List<CategorySDTO> mGoodsSortInfo;
	private ListView mLeftListView;
	private GridView mRightGridView;
	private GoodsSortLeftAdapter leftListViewAdapter;
	private QGPSortGridViewAdapter<SecondCategory> rightGridViewAdapter;

	public SortGoodsCardSecondView(Context context, List<CategorySDTO> goodsSortInfo) {
		super(context);
		this.mGoodsSortInfo = goodsSortInfo;
		this.mContext = context;
		initView();
		initData();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_cardsort_second, this, true);
		mLeftListView = (ListView) view.findViewById(R.id.qgp_sort_left_list);
		mRightGridView = (GridView) view.findViewById(R.id.qgp_sort_right_list);
		View qgp_nonetdata = view.findViewById(R.id.qgp_nonetdata);
		mRightGridView.setEmptyView(qgp_nonetdata);
		mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the selected row before notifyDataSetChanged, so the redraw can highlight
				// the tapped row.
				leftListViewAdapter.setposition(position);
				leftListViewAdapter.notifyDataSetChanged();
				// Item 0 is the type check for the whole list, and then the tapped position is
				// cast and shown.
				if (leftListViewAdapter.getItem(0) instanceof CategorySDTO) {
					clickListItem((CategorySDTO) leftListViewAdapter.getItem(position));
				}

			}
		});
		mRightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				Object obj = parent.getItemAtPosition(position);
				// Grid items are second-level categories; any BaseCategorySDTO opens its goods
				// list by name and id.
				if (obj != null && obj instanceof BaseCategorySDTO) {
					BaseCategorySDTO thirdCategoryDTO = (BaseCategorySDTO) obj;
					GoodsSortInterface.startCategoryGoodsListActivity(mContext,
							thirdCategoryDTO.getName(), thirdCategoryDTO.getId());
				}				
			}
		});
	}

	private void initData() {
		leftListViewAdapter = new GoodsSortLeftAdapter(mContext, mGoodsSortInfo);
		mLeftListView.setAdapter(leftListViewAdapter);
		// Selecting item 0 here fills the grid on first display without waiting for a tap.
		if (leftListViewAdapter.getItem(0) != null && leftListViewAdapter.getItem(0) instanceof CategorySDTO) {
			clickListItem((CategorySDTO) leftListViewAdapter.getItem(0));
		}
	}

	private void clickListItem(CategorySDTO categoryDTO) {
		// A null category is ignored, and the grid keeps showing the previous selection.
		if (categoryDTO != null) {
			List<SecondCategory> secondCategory = categoryDTO.getSecondCategory();
			// The first call creates and attaches the adapter; later calls only replace its data,
			// so the grid keeps one adapter for its lifetime.
			if (rightGridViewAdapter == null) {
				rightGridViewAdapter = new QGPSortGridViewAdapter<SecondCategory>(
						mContext, secondCategory);
				mRightGridView.setAdapter(rightGridViewAdapter);
			} else {
				rightGridViewAdapter.notifyDataChanged(secondCategory);
			}
		}
	}
}
