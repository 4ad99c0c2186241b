package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's left tree as a RecyclerView: its own copy of the rows, changed by addAll and removeAll
 * as the view model changes its rows; a row's click goes to the item click listener.
 */
public class GoodsSortDrawerLeftRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
	private final Context mContext;
	private final int levelCount;
	private final List<BaseCategorySDTO> list = new ArrayList<BaseCategorySDTO>();
	private View.OnClickListener itemClickListener;
	private OnScrollToListener onScrollToListener;

	public GoodsSortDrawerLeftRecyclerAdapter(Context context, int levelCount) {
		this.mContext = context;
		this.levelCount = levelCount;
	}

	/** Puts items in at position and scrolls there. */
	public void addAll(List<? extends BaseCategorySDTO> items, int position) {
		list.addAll(position, items);
		notifyItemRangeInserted(position, items.size());
		if (onScrollToListener != null) {
			onScrollToListener.scrollTo(position);
		}
	}

	/** Takes count rows out from position on. */
	public void removeAll(int position, int count) {
		for (int i = 0; i < count; i++) {
			list.remove(position);
		}
		notifyItemRangeRemoved(position, count);
	}

	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
		this.onScrollToListener = onScrollToListener;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.qgp_view_drawer_left_listitem, parent, false);
		return new BaseViewHolder(view, mContext, levelCount);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		holder.bindView(list.get(position), position, itemClickListener);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public interface OnScrollToListener {
		void scrollTo(int position);
	}
}
