/*
 * Card-style variant of the category screen. It supplies a plain base model and controller and,
 * once data arrives, builds one card view whose depth matches the model's level count, then adds
 * it to the main area.
 */
package com.jh.qgp.goodssort.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.qgp.goodssort.control.GoodsSortBaseController;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.goodssort.view.SortGoodsCardFirstView;
import com.jh.qgp.goodssort.view.SortGoodsCardSecondView;
import com.jh.qgp.goodssort.view.SortGoodsCardThirdView;

/**
 * 项目名称：新商品分类界面
 * 类名：GoodsSortCardFragment
 * 类描述：实现卡片样式的业务逻辑类
 */
public class GoodsSortCardFragment extends GoodsSortBaseFragment implements View.OnClickListener {
 
    private GoodsSortBaseController mController;//控制层
    private GoodsSortBaseModel mModel;//数据层

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void notifyGetSortDataSuccess() {
        View v = null;
        // Level counts 1, 2 and 3 pick the first, second or third card view. Any other count shows
        // an error toast and leaves v null, which attachViewToParent then ignores.
        if (mModel.getLevelCount() == 3) {//三级联动展示
            v = new SortGoodsCardThirdView(getActivity(),
                    mModel.getGoodsSortInfo());
        } else if (mModel.getLevelCount() == 2) {//二级联动展示
            v = new SortGoodsCardSecondView(getActivity(),
                    mModel.getGoodsSortInfo());
        } else if (mModel.getLevelCount() == 1) {//一级展示
            v = new SortGoodsCardFirstView(getActivity(),
                    mModel.getGoodsSortInfo());
        } else {
            BaseToastV.getInstance(getActivity()).showToastShort("商品分类数据错误");
        }
        attachViewToParent(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected GoodsSortBaseModel getSortBaseModel() {
        // Stored in this class's own field because notifyGetSortDataSuccess reads the model from
        // here.
        mModel = new GoodsSortBaseModel();
        return mModel;
    }

    @Override
    protected GoodsSortBaseController getSortBaseController() {
        mController = new GoodsSortBaseController(getActivity());
        return mController;
    }
}
