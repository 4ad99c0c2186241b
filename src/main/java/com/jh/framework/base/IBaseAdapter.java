package com.jh.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over list: a row is made by initAdaperView once, its holder by initViewHolder, and
 * setView binds the item at each show.
 */
public abstract class IBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> list;

	public IBaseAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.list = list;
	}

	/** Shows list from now on. */
	public void notifyDataChanged(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder holder;
		if (convertView == null) {
			convertView = initAdaperView(LayoutInflater.from(mContext), position, parent);
			holder = initViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder) convertView.getTag();
		}
		setView(holder, position, convertView, parent);
		return convertView;
	}

	public abstract BaseViewHolder initViewHolder(View convertView);

	public abstract void setView(BaseViewHolder baseViewHolder, int position, View convertView, ViewGroup parent);

	public abstract View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent);

	/** The views of one row. */
	public static class BaseViewHolder {
	}
}
