/*
 * Implements the fragment-supplier contract for the goods-category screen. Only the single-String
 * overload produces a fragment: it prefers the template fragment from GoodsSortShowUtil and falls
 * back to a GoodsSortCardFragment. Both BaseFragment_ overloads return null.
 */
package com.jh.qgp.goodssort;

import android.support.v4.app.Fragment;

import com.jh.qgp.goodssort.fragment.GoodsSortCardFragment;
import com.jh.qgp.goodssort.util.GoodsSortShowUtil;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetShowFragmentImpl implements IShowFragment {

    /**
     * Returns null whatever the arguments, so callers of this overload never get a fragment.
     */
    @Override
    public BaseFragment_ getFragment(String sideDto, BaseFragment_ boj) {
        return null;
    }

    /**
     * 普通商品类型的模版
     */
    @Override
    public Fragment getFragment(String sideDto) {
        // sideDto is ignored. The template fragment is preferred, and GoodsSortCardFragment is the
        // fallback, so this never returns null.
        Fragment fragment = null;

        fragment = GoodsSortShowUtil.getGoodsSortTemplateFragment();
        if (null == fragment) {
            fragment = new GoodsSortCardFragment();
        }

        return fragment;
    }

    @Override
    public BaseFragment_ getFragment(SideiItemDto sideDto, BaseFragment_ boj) {
        return null;
    }
}
