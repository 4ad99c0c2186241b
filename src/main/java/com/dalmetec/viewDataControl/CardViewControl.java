/*
 * Runs a card-style news part in a host ListView through a HomeCardDataAdapter, filled first from
 * the part's cached JSON and then from network results on refresh and load more. setPartId must
 * run before setView, and setView before refresh or loadMore, because setView creates the adapter
 * and read manager the other calls use. Each incoming item is checked against the local news
 * databases: it is marked read or recorded as unread before it is shown. The held partDTO gathers
 * all loaded items in defaultNews along with hot spots, and a row tap finds its item there by
 * position.
 */
package com.dalmetec.viewDataControl;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HomeCardDataAdapter;
import com.jh.news.v4.NewsPartListDBHelper;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.pelmedor.newsRecommendInterface.INewsViewControl;
import com.pelmedor.newsRecommendInterface.model.TimeModel;
import com.view.utils.SharePreferenceUtils;

import java.util.Date;
import java.util.List;

public class CardViewControl implements INewsViewControl {
    private ListView lv;
    private static final int PAGE_SIZE = 20;
    private Activity context;
    private PullToRefreshView refreshView;
    private INewsRecommendView mINewsRecommendView;
    private int orderStatus;
    private String partId;
    private PartDTO partDTO;
    private TimeModel mTimeModel;
    private HomeCardDataAdapter adapter;
    private LimitReadManager manager;
    private boolean onItemClick = true;
    private String partName;

    @Override
    public void setPartId(String appId, String partId, String partName,
                          int orderStatus, INewsRecommendView mINewsRecommendView) {
        this.partId = partId;
        this.partName = partName;
        this.orderStatus = orderStatus;
        this.mINewsRecommendView = mINewsRecommendView;
    }

    @Override
    public void refresh(String result) {
        partDTO = GsonUtil.parseMessage(result, PartDTO.class);

        // Each item is checked on its own. One already in the part list and already read gets
        // status 4, one not in the list is written to the unread table, and a database error skips
        // only that item.
        List<ReturnNewsDTO> returnNewsDTOs = partDTO == null ? null : partDTO.getNewsInfoDTOs();
        if (returnNewsDTOs != null) {
            for (ReturnNewsDTO returnNewsDTO : returnNewsDTOs) {
                try {
                    String newsId = returnNewsDTO.getNewsId();
                    boolean isNewsContent = NewsPartListDBHelper
                            .getInstance().isExist(returnNewsDTO);
                    boolean isReadExist = NewsPraiseStepDBHelper
                            .getInstance().isRead(newsId);

                    // 已读新闻
                    if (isNewsContent && isReadExist) {
                        returnNewsDTO.setStatus(4);
                    }
                    if (!isNewsContent) {
                        // 写入未读表中。
                        NewsPraiseStepDBHelper.getInstance()
                                .updateNewsUnRead(newsId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The TimeModel is parsed from the same JSON and supplies getModifytime.
        mTimeModel = GsonUtil.parseMessage(result, TimeModel.class);
        if (partDTO != null) {
            partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
            partDTO.setOrderStatus(orderStatus);
            adapter.setDataList(partDTO);
            // 缓存
            SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).saveNewsData(partId, result);
        }

        // A page of 20 or more reports more to load: 20 items give refreshComplete(true, true),
        // while zero items or a failed parse give (false, false).
        int count = partDTO == null ? 0 : partDTO.getDefaultNews() == null ? 0 : partDTO.getDefaultNews().size();
        mINewsRecommendView.refreshComplete(count > 0,
                count >= PAGE_SIZE);
    }

    @Override
    public void loadMore(String result) {
        // Only this page is checked against the databases, by the same rules as in refresh; the
        // held part then absorbs it.
        PartDTO partDTO = GsonUtil.parseMessage(result, PartDTO.class);
        if (partDTO != null) {
            List<ReturnNewsDTO> newsInfoDTOs = partDTO.getNewsInfoDTOs();
            if (newsInfoDTOs != null) {
                for (ReturnNewsDTO returnNewsDTO : newsInfoDTOs) {
                    try {
                        String newsId = returnNewsDTO.getNewsId();
                        boolean isNewsContent = NewsPartListDBHelper
                                .getInstance().isExist(returnNewsDTO);
                        boolean isReadExist = NewsPraiseStepDBHelper
                                .getInstance().isRead(newsId);

                        // 已读新闻
                        if (isNewsContent && isReadExist) {
                            returnNewsDTO.setStatus(4);
                        }
                        if (!isNewsContent) {
                            // 写入未读表中。
                            NewsPraiseStepDBHelper.getInstance()
                                    .updateNewsUnRead(newsId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            List<HotSpotNewsDTO> spotDTOs = partDTO.getHotSpot();
            // With no part held, the page itself becomes the held part, hot spots included;
            // otherwise news items are appended to defaultNews and hot spots are merged.
            if (this.partDTO == null) {
                this.partDTO = partDTO;
                if (newsInfoDTOs != null) {
                    this.partDTO.setDefaultNews(newsInfoDTOs);
                }
            } else {
                if (newsInfoDTOs != null) {
                    this.partDTO.getDefaultNews().addAll(newsInfoDTOs);
                }
                if (spotDTOs != null) {
                    // A held part without hot spots takes this page's list; else it is appended.
                    if (this.partDTO.getHotSpot() == null) {
                        this.partDTO.setHotSpot(spotDTOs);
                    } else {
                        this.partDTO.getHotSpot().addAll(spotDTOs);
                    }
                }
            }
            // The adapter gets the whole held part again, not just the new page.
            this.partDTO.setOrderStatus(orderStatus);
            adapter.setDataList(this.partDTO);
        }
        // Whether loading continues depends on this page's size alone, not on the total held.
        int count = partDTO == null ? 0 : partDTO.getNewsInfoDTOs() == null ? 0 : partDTO.getNewsInfoDTOs().size();
        mINewsRecommendView.loadComplete(count >= PAGE_SIZE);
    }

    @Override
    public void setView(View pullRefreshView, View realView) {
        String result = SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext().getApplicationContext()).getNewsData(partId);
        // JSON cached by an earlier refresh gives the first content; initViewComplete is told only
        // whether it parsed, even if it holds no items.
        partDTO = GsonUtil.parseMessage(result, PartDTO.class);


        this.refreshView = (PullToRefreshView) pullRefreshView;
        lv = (ListView) realView;
        context = (Activity) refreshView.getContext();
        adapter = new HomeCardDataAdapter(context, null);
        lv.setAdapter(adapter);
        mINewsRecommendView.initViewComplete(partDTO != null);
        if (partDTO != null) {
            partDTO.setDefaultNews(partDTO.getNewsInfoDTOs());
            partDTO.setOrderStatus(orderStatus);
            adapter.setDataList(partDTO);
        }
        setClick();
    }

    private void setClick() {
        // Builds the read manager with a callback that defers to the default open behaviour, then
        // attaches the row click handler; it relies on the context and list view set in setView.
        manager = new LimitReadManager(context);
        NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
                context) {

            @Override
            public void gotoNewsContent(ReturnNewsDTO returnNewsDTO,
                                        PartDTO partDTO, int position) {
                super.gotoNewsContent(returnNewsDTO, partDTO, position);
            }
        };
        manager.setNewsLimitReadCallback(callback);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The flag is cleared and restored within the same call, so it only stops a click
                // that arrives while this one is still running. The position indexes defaultNews
                // directly, and the part name from setPartId is put on the part before the part
                // goes to the manager with the row position.
                if (onItemClick) {
                    onItemClick = false;
                    try {
                        partDTO.setPartName(partName);
                        ReturnNewsDTO returnNewsDTO = partDTO.getDefaultNews()
                                .get(position);
                        manager.setClickPosition(position);
                        manager.clickToReadNews(returnNewsDTO, partDTO);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Any failure, such as no part held or a position past the end of the
                        // list, is logged and the click is ignored.
                        e.printStackTrace();
                    }
                    onItemClick = true;
                }
            }
        });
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
            // Publish time of the last held item; with no part held the NullPointerException is
            // caught and null is returned, as for an empty list.
            List<ReturnNewsDTO> lists = partDTO.getDefaultNews();
            if (lists != null && lists.size() > 0) {
                return lists.get(lists.size() - 1).getPublishTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
