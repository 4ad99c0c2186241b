package com.jh.qgp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a two-column grid: the items come from getContentView, and an odd count is filled up to
 * a whole last row with one getNullView cell.
 */
public abstract class BaseGridviewForFooterViewAdapter<T> extends BaseAdapter {
	protected List<T> list;
	protected Context mContext;

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		return list.size() % 2 == 0 ? list.size() : list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < list.size()) {
			return getContentView(position, convertView, parent);
		}
		return getNullView(position, convertView, parent);
	}

	protected abstract View getContentView(int position, View convertView, ViewGroup parent);

	protected abstract View getNullView(int position, View convertView, ViewGroup parent);
}
