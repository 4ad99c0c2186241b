package com.jh.news.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.dalmetec.CardNewsRecommendItem;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HomeCardDataAdapter;
import com.jh.news.v4.PartDTO;

import java.util.List;

/**
 * The cells of the atlas grid: each news drawn (and opened on a click) by the card item.
 */
public class AtlastContentAdapter extends BaseAdapter {
    private final Context context;
    private List<ReturnNewsDTO> newsList;
    private EditText editFocus;

    public AtlastContentAdapter(Context context, List<ReturnNewsDTO> newsList, PartDTO partDTO) {
        this.context = context;
        this.newsList = newsList;
    }

    /**
     * Shows the list, each news marked read as NewsDataControlimpl works it out; the focus field
     * takes the focus so that no cell keeps it.
     */
    public void notifyDataSetChanged(List<ReturnNewsDTO> newsList) {
        this.newsList = newsList;
        HomeCardDataAdapter.styleAndMarkRead(newsList);
        notifyDataSetChanged();
        if (editFocus != null) {
            editFocus.requestFocus();
        }
    }

    public void setEditFocus(EditText editFocus) {
        this.editFocus = editFocus;
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public ReturnNewsDTO getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardNewsRecommendItem item;
        if (convertView == null) {
            item = new CardNewsRecommendItem(context);
            convertView = item.getView(context);
            convertView.setTag(item);
        } else {
            item = (CardNewsRecommendItem) convertView.getTag();
        }
        item.setData(getItem(position));
        item.drawView();
        return convertView;
    }
}
