/*
 * A side-drawer panel that shows a category's goods in a pull-to-refresh list, with a loading
 * overlay and one-row placeholders for "no data" and "no network". The owner first binds a
 * category and its view DTO with notifyUpdateUI(BaseCategorySDTO, ...). Later results arrive
 * through notifyUpdateUI(String, ...), which drops any result whose id is not the bound
 * category's. Each update passes through showGoodsListView, which resets the widgets and then
 * applies the DTO's state code. Pull gestures are handed back to the owner through
 * IViewOperCallback, and rightViewState tracks which adapter is installed so it is only swapped
 * when the kind of content changes.
 */
package com.jh.qgp.goodssort.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.goodslisttemplate.utils.BaseUtils;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodssort.adapter.GoodsSortDrawerRightAdapter;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsResDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;
import com.jh.qgp.goodssort.event.GoodsDrawerSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel.DrawerGoodsListStatus;
import com.jh.qgp.view.FooterView;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.pelmedor.commonlib.R;

/**
 * 右侧商品列表
 */
public class SortGoodsDrawerRightView extends LinearLayout{

    private View loadView;//加载的视图
    private AnimationDrawable animationDrawable;//加载动画
    private PullToRefreshViewBtp pulltoRefreshView;// 列表控件
    private FooterView footerView;// 列表底部视图
    private ListView listview;// 列表控件
    private GoodsSortDrawerRightAdapter rightAdapter;//列表适配器
    /**
     * Starts at 0 before any content is shown. It decides whether showHasDataView, showNoDataView
     * and showNoNetworkView must install a new adapter, and the scroll listener only loads more
     * while it is 3.
     */
    private int rightViewState = 0;// 显示的页面的内容标志，是否是显示无网络,1为无数据，2为无网络，3为有数据
    /**
     * Only the BaseCategorySDTO overload of notifyUpdateUI sets this, so the scroll listener's
     * isLoadMore check reads the DTO passed there, not the ones passed to the id-filtered
     * overload.
     */
    private SortGoodsDrawerRightViewDTO currentViewDTO;
    private BaseCategorySDTO currentShowSortDTO;
    private IViewOperCallback callback;// 回调接口
    
    
    /**
     * Inflation happens in the constructor, so the layout must contain every id looked up in
     * initView or a NullPointerException follows.
     */
    public SortGoodsDrawerRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView(){
        
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // the children just added to it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.qgp_view_drawersort_right, this, true);
        loadView = rootView.findViewById(R.id.progress_loadview);
        ImageView loadingImageView = (ImageView) rootView
                .findViewById(R.id.loadingImageView);

        // The cast requires the background of loadingImageView to be an AnimationDrawable, or it
        // throws ClassCastException.
        animationDrawable = (AnimationDrawable) loadingImageView
                .getBackground();
        pulltoRefreshView = (PullToRefreshViewBtp) rootView.findViewById(R.id.pulltoRefresh_drawer_goodslist);
        pulltoRefreshView.setOnFooterRefreshListener(new PullToRefreshViewBtp.OnFooterRefreshListener() {
            
            @Override
            public void onFooterRefresh(PullToRefreshViewBtp view) {
                
                // Refresh gestures made before a category is bound, or while no callback is set,
                // are ignored.
                if(currentShowSortDTO != null){
                    //相同时，加载数据
                    if(callback != null)
                        callback.onAddMoreView(currentShowSortDTO);
                }
            }
        });
        pulltoRefreshView.setOnHeaderRefreshListener(new PullToRefreshViewBtp.OnHeaderRefreshListener() {
            
            @Override
            public void onHeaderRefresh(PullToRefreshViewBtp view) {
                // Status 0 clears the footer's "no more data" state (status 1) before a fresh
                // first page is requested.
                footerView.setStatus(0);
                if(currentShowSortDTO != null){
                    //相同时，加载数据
                    if(callback != null)
                        callback.onFreshView(currentShowSortDTO);
                }
            }
        });
        listview= (ListView) rootView.findViewById(R.id.qgp_sortdrawer_right_list);
        footerView = new FooterView(getContext());
        // The footer is the screen width minus 100dp. For example, if dip2px gives 300 for 100dp
        // on a 1080-pixel-wide screen, the footer is 780 pixels wide.
        int width = BaseUtils.getInstance(getContext()).getScreenWidth()-BaseUtils.dip2px(getContext(), 100);
        footerView.setLayoutParams(new AbsListView.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        // The footer is added once and stays through every later setAdapter swap, including the
        // placeholder adapters.
        listview.addFooterView(footerView);
        
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // 点击商品时，进入商品详情
                Object obj = parent.getItemAtPosition(position);
                // Placeholder rows return null from getItem, and the footer was added without a
                // data object, so taps on them fall through here with no effect.
                if(obj != null && obj instanceof CategoryGoodsResDTO){
                    CategoryGoodsResDTO categoryGoods =(CategoryGoodsResDTO)obj;
                    GoodsTransInfo info = new GoodsTransInfo(null, categoryGoods.getId(), categoryGoods.getName(), categoryGoods.getAppId(), categoryGoods.isIsActiveCrowdfunding());
                    // The goods component is looked up at tap time. If no IGoodsShowInterface
                    // implementation is registered, the tap does nothing.
                    IGoodsShowInterface iShow = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                    if(iShow != null){
                        iShow.gotoGoodsDetailActivity(getContext(), info);
                    }
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 当listview处于空闲状态时
                    // 判断是否滚动到底部如果滚动到底部，则进入if语句，并加载更多。
                    // 如果listview处于有数据的状态且滚动到了最后几项数据(滚动距离到了底部)
                    if (rightViewState == 3) {
                        // getCount includes the footer row. With 20 goods the count is 21, so
                        // loading starts once the last visible position reaches 18.
                        int totalItemCount = listview.getCount();
                        int lastVisiblePostion = listview
                                .getLastVisiblePosition();
                        // 距离底部不足三项时，就开始请求网络.
                        if (lastVisiblePostion >= totalItemCount - 3) {
                            // When more pages exist, it asks the pull view to start loading more.
                            // Otherwise the footer switches to status 1 so the user sees there is
                            // nothing left.
                            if (currentViewDTO.isLoadMore()) {
                                pulltoRefreshView.loadAddMore();
                                footerView.setStatus(0);
                            } else {
                                // 提示"没有更多数据"
                                footerView.setStatus(1);
                            }
                        }
                    }
                    break;
                default:
                    break;
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
    
    private void showLoadView() {
        // The visibility check keeps the animation from being restarted while the overlay is
        // already showing, and dissmissLoadView mirrors it for stopping.
        if (loadView.getVisibility() != View.VISIBLE) {
            loadView.setVisibility(View.VISIBLE);
            animationDrawable.start();

        }
    }

    private void dissmissLoadView() {
        if (loadView.getVisibility() == View.VISIBLE) {
            loadView.setVisibility(View.GONE);
            animationDrawable.stop();
        }
    }
    
    
    /**
     * 设置为默认样式
     */
    private void reSetView() {
        // Every render starts here, so each state case only applies what differs from a visible
        // list with no refresh indicator and footer status 0.
        pulltoRefreshView.setVisibility(View.VISIBLE);
        pulltoRefreshView.onFooterRefreshComplete();
        pulltoRefreshView.onHeaderRefreshComplete();
        footerView.setStatus(0);
    }
    
    /**
     * 加载对应其显示加载等待的视图
     * @param sortDTO
     */
    public void notifyUpdateUI(BaseCategorySDTO sortDTO,SortGoodsDrawerRightViewDTO viewDTO){
        // Both fields are stored before rendering, because the refresh listeners and the scroll
        // listener read them afterwards.
        currentShowSortDTO = sortDTO;
        currentViewDTO = viewDTO;
        showGoodsListView(currentViewDTO,GoodsDrawerSortEvent.REQUEST_SUCCESS);
    }
    
    public void notifyUpdateUI(String sortId,SortGoodsDrawerRightViewDTO viewDTO,int eventType){
        // Results arriving before the first overload is called, or for another category, are
        // discarded. sortId must not be null.
        if(currentShowSortDTO == null || !sortId.equals(currentShowSortDTO.getId())){
            return;
        }
        showGoodsListView(viewDTO,eventType);
    }
    
    private void showGoodsListView(SortGoodsDrawerRightViewDTO viewDTO,int eventType){
        reSetView();
        
        int stateCode = viewDTO.getSortIdState();
        
        switch (stateCode) {
        // The first load hides the whole list and shows only the overlay.
        case DrawerGoodsListStatus.init_loading:
            pulltoRefreshView.setVisibility(View.GONE);
            showLoadView();
            break;
        case DrawerGoodsListStatus.hasdata_done:
          //隐藏等待加载动画
            showHasDataView(viewDTO);
            
            if (viewDTO.isLoadMore()) {
                pulltoRefreshView.setNoAddMore(false);
            } else {
                pulltoRefreshView.setNoAddMore(true);
            }
            
            // The data view is still shown, and the event type only adds a short toast: "no more
            // data" for an empty page, "failed to get data" for a failed request.
            if (eventType == GoodsDrawerSortEvent.REQUEST_SUCCESS_NODATA) {
                BaseToastV.getInstance(getContext()).showToastShort("没有更多数据");
            } else if (eventType == GoodsDrawerSortEvent.REQUEST_FAIL) {
                BaseToastV.getInstance(getContext()).showToastShort("获取数据失败");
            }
            dissmissLoadView();
        break;
        
        case DrawerGoodsListStatus.nodata_done:
            
            showNoDataView();
            pulltoRefreshView.setNoAddMore(true);
            dissmissLoadView();
        break;
        
        case DrawerGoodsListStatus.nonetwork_done:
            
            showNoNetworkView();
            pulltoRefreshView.setNoAddMore(true);
            dissmissLoadView();
            break;
        
        // Falls through to hasdata_downmore. Both keep the current goods visible and show the
        // overlay while a refresh or next page loads.
        case DrawerGoodsListStatus.hasdata_upfresh:
            
        case DrawerGoodsListStatus.hasdata_downmore:
            showHasDataView(viewDTO);
            
            if (viewDTO.isLoadMore()) {
                pulltoRefreshView.setNoAddMore(false);
            } else {
                pulltoRefreshView.setNoAddMore(true);
            }
            showLoadView();
            
            break;
        
        // The *_upfresh cases keep the placeholder on screen under the overlay until the refreshed
        // result arrives.
        case DrawerGoodsListStatus.nodata_upfresh:
            showNoDataView();
            pulltoRefreshView.setNoAddMore(true);
            showLoadView();
        break;
         
        case DrawerGoodsListStatus.nonetwork_upfresh:
            
            showNoNetworkView();
            pulltoRefreshView.setNoAddMore(true);
            showLoadView();
            break;

        // Unknown state codes leave the list in the reset state from reSetView.
        default:
            break;
        }
    }
    
    
    private void showHasDataView(SortGoodsDrawerRightViewDTO viewDTO){
        // The adapter is created once from the first goods list, and later lists reach it only
        // through notifyDataChanged.
        if(rightAdapter == null){
            rightAdapter = new GoodsSortDrawerRightAdapter(getContext(),viewDTO.getGoodsList());
        }
        
        if(null == listview.getAdapter()){
            listview.setAdapter(rightAdapter);
        }else {
            
            // Reinstalls the goods adapter only when a placeholder adapter is currently attached.
            // Every call after the first jumps the list back to the first row.
            if(rightViewState != 3)
                listview.setAdapter(rightAdapter);
            
            rightAdapter.notifyDataChanged(viewDTO.getGoodsList());
            listview.setSelection(0);
        }
        rightViewState = 3;
    }
    
    private void showNoDataView(){
        
        // Repeated no-data updates keep the existing placeholder adapter instead of rebuilding it.
        if(null == listview.getAdapter() || rightViewState != 1){
            listview.setAdapter(new NoDataAdapter());
        }
        
        rightViewState = 1;
    }
    
    private void showNoNetworkView(){
        
        if(null == listview.getAdapter() || rightViewState != 2){
            listview.setAdapter(new NoNetWorkAdapter());
        }
        
        rightViewState = 2;
    }
    
    /**
     * It may be left null; both refresh listeners check for null before calling it.
     */
    public void setCallback(IViewOperCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 回调函数
     */
    public interface IViewOperCallback {
        
        /**
         * Called from a footer pull with the category bound at that moment.
         */
        void onAddMoreView(BaseCategorySDTO sortDTO);
        
        /**
         * Called from a header pull after the footer status has been reset.
         */
        void onFreshView(BaseCategorySDTO sortDTO);
        
    }
    
    /**
     * 无网络的Adapter
     */
    private class NoNetWorkAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.qgp_view_drawer_nodata, null);
            // The row is sized from the list's current size, minus 200 pixels in height. For a
            // 1200-pixel-tall list the row is 1000 pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(listview.getWidth(),listview.getHeight()-200);
            rootView.setLayoutParams(params);
            TextView noDataTV = (TextView) rootView.findViewById(R.id.no_data_tv);
            noDataTV.setText("加载失败，下拉刷新");
            ImageView loadingImageView = (ImageView) rootView
                    .findViewById(R.id.no_data_loadingImageView);
            // Besides its text, this row differs from the no-data row only by this icon, since
            // NoDataAdapter keeps the layout's default image.
            loadingImageView.setBackgroundResource(R.drawable.qgp_nonetwork);
            return rootView;
        }
        
    }
    
    /**
     * 无数据的Adapter
     */
    private class NoDataAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.qgp_view_drawer_nodata, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(listview.getWidth(),listview.getHeight()-200);
            rootView.setLayoutParams(params);
            TextView noDataTV = (TextView) rootView.findViewById(R.id.no_data_tv);
            // Shares the layout and sizing of NoNetWorkAdapter and shows "no data yet, pull down
            // to refresh".
            noDataTV.setText("暂无数据，下拉刷新");
            return rootView;
        }
        
    }
}
