/*
 * Adapter for a part's news list, where each row's look depends on the news item's style.
 * setDataList takes the part's defaultNews list and runs styleAndMarkRead on it. styleAndMarkRead
 * passes each item through NewsDataControlimpl and copies back its style, status and read mark.
 * getItemViewType maps the style to an index in STYLES. getView builds the matching row item once
 * per new view and redraws it with the item's news on every call.
 */
package com.jh.news.v4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmetec.CardNewsRecommendItem;
import com.dalmetec.LeftNewsRecommendItem;
import com.dalmetec.LeftNewsRecommendItemThree;
import com.dalmetec.PicNewsRecommendItemDouble;
import com.dalmetec.RightNewsRecommendItem;
import com.dalmetec.dataImpl.NewsDataControlimpl;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.ArrayList;
import java.util.List;

/**
 * The news of a part (its defaultNews), each row drawn by the list item for its style.
 */
public class HomeCardDataAdapter extends BaseAdapter {
    /** Styles in view-type order; any other style is drawn by the left-image item. */
    private static final int[] STYLES = {NewsArticleType.NEWSARTICLETYPE_CARD,
            NewsArticleType.NEWSARTICLETYPE_PHOTODOUBLE, NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC, 1};
    /**
     * Used to build each row item and its view.
     */
    private final Context context;
    /**
     * Starts empty so getCount works before any part is set. setDataList then takes the part's own
     * list, not a copy, so the style and read changes land on the part's items; the list can also
     * become null if the part has no defaultNews.
     */
    private List<ReturnNewsDTO> newsList = new ArrayList<ReturnNewsDTO>();

    public HomeCardDataAdapter(Context context, PartDTO partDTO) {
        this.context = context;
        // A null part leaves the list empty until setDataList is called.
        if (partDTO != null) {
            setDataList(partDTO);
        }
    }

    /** Shows the part's news, each styled and marked read. */
    public void setDataList(PartDTO partDTO) {
        newsList = partDTO.getDefaultNews();
        styleAndMarkRead(newsList);
        notifyDataSetChanged();
    }

    /** Gives each news (null: none) its list style and read state as NewsDataControlimpl works them out. */
    public static void styleAndMarkRead(List<ReturnNewsDTO> newsList) {
        // Because the null check sits in the loop condition, a null list does nothing.
        for (int i = 0; newsList != null && i < newsList.size(); i++) {
            // Each news gets a fresh control, is fed to it as JSON, and the control's result is
            // read back as a ReturnNewsDTO.
            NewsDataControlimpl control = new NewsDataControlimpl();
            control.setData(GsonUtil.format(newsList.get(i)));
            ReturnNewsDTO news = (ReturnNewsDTO) control.getData();
            // Only the style, status and read mark are copied onto the original item; the object
            // the control returned is then dropped.
            newsList.get(i).setaNewsStateType(news.getaNewsStateType());
            newsList.get(i).setStatus(news.getStatus());
            newsList.get(i).setHaveRead(news.isHaveRead());
        }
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
    public int getViewTypeCount() {
        // One view type for each STYLES entry plus one shared by every other style, giving 5 in
        // all.
        return STYLES.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a style equal to STYLES[1] gives type 1, and a style matching no entry
        // gives 4.
        int style = getItem(position).getaNewsStateType();
        for (int i = 0; i < STYLES.length; i++) {
            if (STYLES[i] == style) {
                return i;
            }
        }
        return STYLES.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        INewsListItem item;
        if (convertView == null) {
            int type = getItemViewType(position);
            // Type 3, the fourth STYLES entry, uses RightNewsRecommendItem, and type 4 falls back
            // to LeftNewsRecommendItem.
            item = type == 0 ? new CardNewsRecommendItem(context)
                    : type == 1 ? new PicNewsRecommendItemDouble(context)
                    : type == 2 ? new LeftNewsRecommendItemThree(context)
                    : type == 3 ? new RightNewsRecommendItem(context) : new LeftNewsRecommendItem(context);
            convertView = item.getView(context);
            convertView.setTag(item);
        } else {
            // A recycled view already holds an item of the right kind, because the list view only
            // hands back views of the type this position asks for.
            item = (INewsListItem) convertView.getTag();
        }
        // Data is set and the item redrawn on every call, so a recycled row shows the news now at
        // this position.
        item.setData(getItem(position));
        item.drawView();
        return convertView;
    }
}
