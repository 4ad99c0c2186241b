/*
 * Pages a category's goods into a grid. onCreate requests page 1, and the scroll listener requests
 * pageIndex + 1. Each callback appends its rows to goods, the list the adapter shows, and updates
 * pageIndex and hasMore. The loading and hasMore flags decide whether a scroll may start a
 * request, so paging stops after a short or failed page.
 */
package com.jh.qgp.goodssort.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPGridViewActivity;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodssort.adapter.CategoryGoodsListAdapter;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.CategoryListResultCDTO;
import com.jh.qgp.goodssort.task.GetCategoryDataTask;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one category (extras CATEGORY_NAME, CATEGORY_ID) in a two-column grid, a page of 20
 * more each time the grid's end shows while the last page was full.
 */
public class CategoryGoodsListActivity extends BaseQGPGridViewActivity {
	public static final String CATEGORY_NAME = "categoryName";
	public static final String CATEGORY_ID = "categoryId";
	private static final int PAGE_SIZE = 20;
	private final List<CategoryGoodsResDTO> goods = new ArrayList<CategoryGoodsResDTO>();
	private CategoryGoodsListAdapter adapter;
	/**
	 * Last page that answered; it stays 0 until the first callback.
	 */
	private int pageIndex;
	private boolean loading;
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qgp_activity_categorygoods);
		((TextView) findViewById(R.id.qgp_category_title)).setText(getIntent().getStringExtra(CATEGORY_NAME));
		GridView grid = (GridView) findViewById(R.id.qgp_category_goods_grid);
		adapter = new CategoryGoodsListAdapter(goods, this);
		grid.setAdapter(adapter);
		grid.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// The end of the grid is on screen when first + visible reaches total, for example
				// 14 + 6 >= 20. total > 0 keeps an empty grid from asking before page 1 arrives.
				if (total > 0 && first + visible >= total && hasMore && !loading) {
					loadPage(pageIndex + 1);
				}
			}
		});
		loadPage(1);
	}

	private void loadPage(final int page) {
		// Set before the task is queued, so scroll events during the request start no second one.
		loading = true;
		CategoryGoodsReqMainDTO req = new CategoryGoodsReqMainDTO();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setCategoryId(getIntent().getStringExtra(CATEGORY_ID));
		// Goods are asked for in the area of the cached city.
		req.setAreaCode(CoreApi.getInstance().getCityCode());
		req.setPageIndex(page);
		req.setPageSize(PAGE_SIZE);
		// A failure is toasted with the given text because showFailToast is true; the flag handed
		// back is null.
		JHTaskExecutor.getInstance().addTask(new GetCategoryDataTask<CategoryListResultCDTO>(this,
				new IGetDataCallBack<CategoryListResultCDTO>() {
					@Override
					public void getDataSuccess(CategoryListResultCDTO result, String flag) {
						loading = false;
						List<CategoryGoodsResDTO> list = result == null ? null : result.getComdtyList();
						// pageIndex advances even when the page came back empty.
						pageIndex = page;
						// Only a page of exactly PAGE_SIZE items lets paging go on. Twenty items
						// keep hasMore true, while 7 items or a null list end it.
						hasMore = list != null && list.size() == PAGE_SIZE;
						if (!DataUtils.isListEmpty(list)) {
							goods.addAll(list);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void getDataFailed(String errmsg, String flag) {
						loading = false;
						// A failed page ends paging for this screen; the scroll listener asks no
						// more.
						hasMore = false;
					}
				}, HttpUtils.getCategorytUrl(), "获取分类商品列表失败", CategoryListResultCDTO.class, true, null, req));
	}
}
