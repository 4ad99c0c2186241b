/*
 * Shows an image-atlas news part as a list fed by an AtlastContentAdapter, filled first from the
 * part's cached JSON and then from network results on refresh and load more. setPartId must come
 * first, because partId keys the cache and the recommend view receives every completion call.
 * Next, setView (which swaps the host's content view for a new list) or getView (which inflates
 * the whole layout with its own pull-to-refresh view) must run before refresh or loadMore, since
 * both create the adapter those calls write to. partDTO holds the shown list in defaultNews, which
 * getLasttime reads.
 */
package com.dalmetec.viewDataControl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.news.AtlastView.PLA_ListView;
import com.jh.news.news.adapter.AtlastContentAdapter;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsGetView;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.pelmedor.newsRecommendInterface.INewsViewControl;
import com.pelmedor.newsRecommendInterface.model.TimeModel;
import com.view.utils.SharePreferenceUtils;

import java.util.Date;
import java.util.List;

public class AtlasViewControl implements INewsViewControl, INewsGetView{
    private PLA_ListView lv;
    private static final int PAGE_SIZE = 20;
    private Activity context;
    private PullToRefreshView refreshView;
    private EditText et_focus;
    private INewsRecommendView mINewsRecommendView;
    private int orderStatus;
    private String partId;
    private PartDTO partDTO;
    private TimeModel mTimeModel;
    private AtlastContentAdapter adapter;

    @Override
    public void setPartId(String appId, String partId, String partName,
                          int orderStatus, INewsRecommendView mINewsRecommendView) {
        this.partId = partId;
        this.orderStatus = orderStatus;
        this.mINewsRecommendView = mINewsRecommendView;
    }

    @Override
    public void refresh(String result) {
        // The same JSON is read twice, once as the part and once as a TimeModel whose modify time
        // getModifytime reports.
        partDTO = GsonUtil.parseMessage(result, PartDTO.class);
        mTimeModel = GsonUtil.parseMessage(result, TimeModel.class);
        if (partDTO != null) {
            partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
            partDTO.setOrderStatus(orderStatus);
            adapter.notifyDataSetChanged(partDTO.getNewsInfoDTOs());
            // 缓存
            SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).saveNewsData(partId, result);
        }
        // A full page keeps load-more on: 20 items report (true, true), 5 report (true, false),
        // and a failed parse or empty list reports (false, false).
        int count = partDTO == null ? 0 : partDTO.getDefaultNews() == null ? 0 : partDTO.getDefaultNews().size();
        mINewsRecommendView.refreshComplete(count > 0,
                count >= PAGE_SIZE);
    }

    @Override
    public void loadMore(String result) {
        // This local partDTO is only the new page, while the field keeps the whole list. With no
        // part held, the page becomes the held part; otherwise its items are appended to
        // defaultNews.
        PartDTO partDTO = GsonUtil.parseMessage(result, PartDTO.class);
        if (partDTO != null) {
            List<ReturnNewsDTO> newsInfoDTOs = partDTO.getNewsInfoDTOs();
            if (this.partDTO == null) {
                this.partDTO = partDTO;
                if (newsInfoDTOs != null) {
                    this.partDTO.setDefaultNews(newsInfoDTOs);
                }
            } else {
                if (newsInfoDTOs != null) {
                    this.partDTO.getDefaultNews().addAll(newsInfoDTOs);
                }
            }
            adapter.notifyDataSetChanged(this.partDTO.getDefaultNews());
        }
        // More pages are reported only when this page alone had PAGE_SIZE items; 19 new items end
        // loading whatever the total is.
        int count = partDTO == null ? 0 : partDTO.getNewsInfoDTOs() == null ? 0 : partDTO.getNewsInfoDTOs().size();
        mINewsRecommendView.loadComplete(count >= PAGE_SIZE);

    }

    @Override
    public void setView(View pullRefreshView, View content) {
        // The result cached by an earlier refresh for this part is shown before any network data
        // arrives.
        String result = SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).getNewsData(partId);
        partDTO = GsonUtil.parseMessage(result, PartDTO.class);


        this.refreshView = (PullToRefreshView)pullRefreshView;
        context = (Activity) refreshView.getContext();
        // The list takes the content view's place in the same parent, so content must already be
        // attached to a ViewGroup.
        ViewGroup parent = (ViewGroup) content.getParent();
        parent.removeView(content);
        lv = (PLA_ListView) View.inflate(context, R.layout.pla_atlas_list, null);
        parent.addView(lv);
        adapter = new AtlastContentAdapter(context, null, null);
        lv.setAdapter(adapter);
        // The cached list goes to the adapter and becomes defaultNews, which load-more appends to.
        if (partDTO != null && partDTO.getNewsInfoDTOs() != null) {
            partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
            adapter.notifyDataSetChanged(partDTO.getNewsInfoDTOs());
            mINewsRecommendView.initViewComplete(partDTO.getNewsInfoDTOs().size() > 0);
        } else {
            mINewsRecommendView.initViewComplete( false);
        }
        setClick();
    }

    private void setClick() {
    }


    @Override
    public String getLastPartId() {
        return null;
    }

    @Override
    public Date getModifytime() {
        return mTimeModel != null ? mTimeModel.getModifytime() : null;
    }

    @Override
    public Date getLasttime() {
        try {
            // Publish time of the last item in defaultNews; with no part held the
            // NullPointerException is caught and null is returned, as for an empty list.
            List<ReturnNewsDTO> lists = partDTO.getDefaultNews();
            if (lists != null && lists.size() > 0) {
                return lists.get(lists.size() - 1).getPublishTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View getView(Context context) {
        // Unlike setView, this keeps the refresh view found inside its own layout and gives the
        // hidden focus field to the adapter; the context must be an Activity for the cast.
        this.context = (Activity) context;
        String result = SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).getNewsData(partId);
        partDTO = GsonUtil.parseMessage(result, PartDTO.class);
        View convertView = View.inflate(context, R.layout.pla_atlas_list, null);

        refreshView = (PullToRefreshView) convertView
                .findViewById(R.id.home_main_pull_refresh_view);
        lv = (PLA_ListView) convertView.findViewById(R.id.atlast_multi_listview);
        et_focus = (EditText) convertView.findViewById(R.id.et_focus);

        adapter = new AtlastContentAdapter(context, null, null);
        adapter.setEditFocus(et_focus);
        lv.setAdapter(adapter);
        if (partDTO != null && partDTO.getNewsInfoDTOs() != null) {
            partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
            adapter.notifyDataSetChanged(partDTO.getNewsInfoDTOs());
            mINewsRecommendView.initViewComplete(partDTO.getNewsInfoDTOs().size() > 0);
        } else {
            mINewsRecommendView.initViewComplete( false);
        }
        setClick();
        return convertView;
    }

    @Override
    public View getPullToRefreshView() {
        return this.refreshView;
    }
}
