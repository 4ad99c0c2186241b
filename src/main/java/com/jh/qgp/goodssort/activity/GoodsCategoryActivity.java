/*
 * Screen that hosts the goods-category template fragment. onCreate sets the layout, and getViews
 * then adds the template fragment into that layout's R.id.main container. setContentView therefore
 * has to run before getViews, or the container id will not be found.
 */
package com.jh.qgp.goodssort.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goodssort.util.GoodsSortShowUtil;
import com.pelmedor.commonlib.R;

public class GoodsCategoryActivity extends BaseQGPFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain R.id.main, because getViews adds the fragment into it.
        setContentView(R.layout.qgp_activity_goodscategory);
    }

    @Override
    public void getViews() {
        Fragment fragment = null;
        // If the utility returns null, nothing is added and the container stays empty; there is no
        // card-fragment fallback here, unlike GetShowFragmentImpl.
        fragment = GoodsSortShowUtil.getGoodsSortTemplateFragment();
        if (null != fragment) {
            Bundle bundle = new Bundle();
            // Arguments have to be set before the fragment is added in the transaction below; this
            // passes true under the key no_title_flag.
            bundle.putBoolean("no_title_flag", true);
            fragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.main, fragment);

            // commitAllowingStateLoss still commits if the activity's state has already been
            // saved, but then this add can be lost when the activity is later restored from that
            // saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public IBaseModel getIBaseModel() {
        return null;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        return null;
    }

}
