/*
 * Drawer-style variant of the category screen. A left list holds the category tree and expands or
 * collapses children in place as items are clicked, while a right view shows goods for the
 * selected category. Clicks go to the drawer model, which reports which rows changed, were removed
 * or must be inserted. The adapter applies those changes, and the controller then loads goods for
 * the new selection. Goods results arrive as GoodsDrawerSortEvent and reach the right view by
 * category id.
 */
package com.jh.qgp.goodssort.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.qgp.goodssort.adapter.GoodsSortDrawerLeftRecyclerAdapter;
import com.jh.qgp.goodssort.control.GoodsSortBaseController;
import com.jh.qgp.goodssort.control.GoodsSortDrawerController;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.event.GoodsDrawerSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.goodssort.model.GoodsSortDrawerClickDTO;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;
import com.jh.qgp.goodssort.view.SortGoodsDrawerRightView;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

/**
 * 项目名称：新商品分类界面
 * 类名：GoodsSortDrawerFragment
 * 类描述：实现抽屉样式的业务逻辑类
 */
public class GoodsSortDrawerFragment extends GoodsSortBaseFragment implements View.OnClickListener {

    private GoodsSortDrawerController mController;//控制层
    private GoodsSortDrawerModel mModel;//数据层
    private RecyclerView mLeftRecyclerView;//左边RecycleView的
    private GoodsSortDrawerLeftRecyclerAdapter myAdapter;//适配器
    private SortGoodsDrawerRightView sortDrawerRightView;//右侧商品列表view

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void getViews() {
        // super.getViews must run first, since initFragmentView adds its layout to the main
        // container found there.
        super.getViews();
        initFragmentView();
    }

    /**
     * 根据业务需求设计的View创建
     */
    private void initFragmentView() {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.qgp_fragment_drawersort, null);
        mLeftRecyclerView = (RecyclerView) mView.findViewById(R.id.qgp_sort_left_recycler);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item animations of 100 ms, with 200 ms for moves, keep the expanding and collapsing of
        // categories quick.
        mLeftRecyclerView.getItemAnimator().setAddDuration(100);
        mLeftRecyclerView.getItemAnimator().setRemoveDuration(100);
        mLeftRecyclerView.getItemAnimator().setMoveDuration(200);
        mLeftRecyclerView.getItemAnimator().setChangeDuration(100);
        sortDrawerRightView = (SortGoodsDrawerRightView) mView.findViewById(R.id.qgp_sort_drawer_rightview);
        // Pull-to-refresh and load-more on the right view ask the controller for the shown
        // category's goods in fresh or more mode.
        sortDrawerRightView.setCallback(new SortGoodsDrawerRightView.IViewOperCallback() {
            @Override
            public void onFreshView(BaseCategorySDTO currentShowSortDTO) {//下拉刷新
                mController.getGoodsList(currentShowSortDTO,GoodsSortDrawerController.LoadMode.load_fresh);
            }

            @Override
            public void onAddMoreView(BaseCategorySDTO currentShowSortDTO) {//加载更多
                mController.getGoodsList(currentShowSortDTO,GoodsSortDrawerController.LoadMode.load_more);
            }
        });
        attachViewToParent(mView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void notifyGetSortDataSuccess() {
        // The adapter is built only once data has arrived, since it needs the model's level count.
        myAdapter = new GoodsSortDrawerLeftRecyclerAdapter(getActivity(), mModel.getLevelCount());
        mLeftRecyclerView.setAdapter(myAdapter);
        myAdapter.setItemClickListener(new View.OnClickListener() {//左侧分类项点击事件
            @Override
            public void onClick(View v) {
                BaseCategorySDTO sortDto = (BaseCategorySDTO) v.getTag(R.id.qgp_sort_drawer_left_item_dto);
                // Goes on for an unselected item, or for a selected one that still has children
                // and sits above the last level. Clicking again on a selected item with no
                // children, or at the last level, does nothing. For example, with 3 levels a
                // selected level-2 item with children passes, while a selected level-3 item does
                // not.
                if(sortDto != null && (!sortDto.isSelected() ||
                        (sortDto.isSelected() && sortDto.hasChild() && sortDto.getCurrentLevel() < mModel.getLevelCount()))){
                    //防止自己点击自己和最后一级自己点自己刷新
                    GoodsSortDrawerClickDTO clickDto = mModel.getChangedClickItemDTO(sortDto);
                    if(clickDto != null){
                        // -1 marks no change for that slot. The old selection's row is redrawn
                        // and, when a count is given, rows after it are removed before the new
                        // item's children are inserted right after the new row.
                        if(clickDto.getLastPos() != -1){//之前被选中的项变更
                            myAdapter.notifyItemChanged(clickDto.getLastPos());
                            if(clickDto.getRemoveCount() != -1)//需要移除多个条目
                                myAdapter.removeAll(clickDto.getLastPos() + 1,clickDto.getRemoveCount());
                        }
                        if(clickDto.getCurPos() != -1){//新的被点击项变更
                            myAdapter.notifyItemChanged(clickDto.getCurPos());
                            //插入子项
                            if(!DataUtils.isListEmpty(clickDto.getList()))
                                myAdapter.addAll(clickDto.getList(),clickDto.getCurPos() + 1);
                        }
                    }
                    // Runs after the list is updated, so it reads the selection the model has just
                    // changed.
                    getGoodsListAndUpdateUI();
                }
            }
        });
        myAdapter.setOnScrollToListener(new GoodsSortDrawerLeftRecyclerAdapter.OnScrollToListener() {
            @Override
            public void scrollTo(int position) {
                mLeftRecyclerView.scrollToPosition(position);
            }
        });
        // Seeds the list with the top level at position 0, then loads goods for whatever the model
        // reports as selected.
        myAdapter.addAll(mModel.getGoodsSortInfoFirst(),0);
        getGoodsListAndUpdateUI();
    }

    /**
     * 获取右侧商品列表并更新UI刷新界面
     */
    private void getGoodsListAndUpdateUI() {
        // Nothing happens when the model has no selection. Otherwise the cached goods load is
        // requested, and the right view is updated at once with that category's stored info.
        BaseCategorySDTO categorydto = mModel.getCurrentSelectedSortDTO();
        if(categorydto != null){
            mController.getGoodsList(categorydto,GoodsSortDrawerController.LoadMode.load_cache);
            sortDrawerRightView.notifyUpdateUI(categorydto, mModel.getSortInfoById(
                    categorydto.getId()));
        }
    }

    @Override
    protected GoodsSortBaseModel getSortBaseModel() {
        mModel = new GoodsSortDrawerModel();
        return mModel;
    }

    @Override
    protected GoodsSortBaseController getSortBaseController() {
        mController = new GoodsSortDrawerController(getActivity());
        return mController;
    }

    /**
     * Passes the event's own category id and flag to the right view, not the current selection.
     */
    public void onEventMainThread(GoodsDrawerSortEvent event) {
        sortDrawerRightView.notifyUpdateUI(event.getSortId(), mModel.getSortInfoById(event.getSortId()), event.getEventFlag());
    }
}
