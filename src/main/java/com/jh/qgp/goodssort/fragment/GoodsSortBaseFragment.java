/*
 * Shared screen for product categories. It inflates a layout with a main area, a no-data view and
 * a no-network view, starts the category request from setViews behind a loading dialog, and on the
 * result event shows one of the three. Subclasses supply the model and controller through two
 * abstract factories. They build their own content in notifyGetSortDataSuccess and add it to the
 * main area with attachViewToParent. Retry taps repeat the request, the back button finishes the
 * activity, and a tap on the title opens a search component when one exists.
 */
package com.jh.qgp.goodssort.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseMenuFragemnt;
import com.jh.qgp.goodssort.control.GoodsSortBaseController;
import com.jh.qgp.goodssort.event.GoodsSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.TextFontUtils;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.pelmedor.commonlib.R;

/**
 * 项目名称：新商品分类界面
 * 类名：GoodsSortBaseFragment
 */
public abstract class GoodsSortBaseFragment extends BaseMenuFragemnt implements View.OnClickListener {

    /**
     * Both are set only in getIBaseModel and getIBaseController. getGoodsSortInfo and
     * onEventMainThread read them, so those two calls must come first.
     */
    private GoodsSortBaseController mController;//控制层
    private GoodsSortBaseModel mModel;//数据层

    private Button backImageButton;
    private View currentView;
    private View noNetwork;//没网络界面
    private View buttonRetry;//没网络界面再试一次按钮
    private View nodata;//没有数据界面
    private View searchTitle;
    /**
     * Read from the "no_title_flag" argument. Missing arguments or a missing key leave it false,
     * and setViews then hides the back button.
     */
    private boolean isShowTitle; //默认不显示title,当开关打开后才显示该title
    private LinearLayout mainSortLL;
    private TextView no_data_reload_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            isShowTitle = bundle.getBoolean("no_title_flag", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = inflater.inflate(R.layout.qgp_fragment_newsort, null);
        return currentView;
    }

    @Override
    public void getViews() {
        backImageButton = (Button) currentView.findViewById(R.id.include_nav_save_button_return);
        mainSortLL = (LinearLayout) currentView.findViewById(R.id.main_sort_ll);
        noNetwork = currentView.findViewById(R.id.qgp_nonetwork);
        buttonRetry = currentView.findViewById(R.id.qgp_nonetwork_clickagain);
        nodata = currentView.findViewById(R.id.qgp_nonetdata);
        // nodata must be found first, because the reload text is looked up inside it.
        no_data_reload_tv = (TextView) nodata.findViewById(R.id.no_data_reload_tv);
        TextFontUtils.getThemeIds(getActivity(), (Button) buttonRetry);
        searchTitle = currentView.findViewById(R.id.include_nav_textview_title);
    }

    @Override
    public void setViews() {
        // Uses the fields filled by getViews and starts the category request as soon as the views
        // are set.
        if (!isShowTitle){
            backImageButton.setVisibility(View.INVISIBLE);
        }else{
            backImageButton.setVisibility(View.VISIBLE);
        }
        getGoodsSortInfo();
    }

    @Override
    public void setListeners() {
        buttonRetry.setOnClickListener(this);
        backImageButton.setOnClickListener(this);
        no_data_reload_tv.setOnClickListener(this);
        searchTitle.setOnClickListener(this);
    }

    @Override
    public IBaseModel getIBaseModel() {
        mModel = getSortBaseModel();
        // A subclass that returns null fails here at once, instead of later when the model is
        // read.
        if(mModel == null)
            throw new RuntimeException("sub class no impl getSortBaseModel");
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        mController = getSortBaseController();
        if(mController == null)
            throw new RuntimeException("sub class no impl getSortBaseController");
        return mController;
    }

    /**
     * 将view添加进父布局中
     * @param child view
     * @param params 布局参数
     */
    protected void attachViewToParent(View child, LinearLayout.LayoutParams params) {
        // Null children are ignored, so a subclass can pass whatever it built without checking.
        if(child != null)
            mainSortLL.addView(child, params);
    }

    /**
     * 调网络数据请求，获得网络数据
     */
    private void getGoodsSortInfo() {
        showDialog();
        mController.getGoodsSortInfo();
    }

    private void showDialog() {
        showLoaddingDialog();
    }

    private void dissDialog() {
        dissmissLoaddingDialog();
    }

    /**
     * The event's flag is not read; the outcome is judged only from the model's list. When
     * isListEmpty is false, the main area is shown and the subclass fills it. A list of size zero
     * shows the no-data view. Anything else, such as null, shows the no-network view.
     */
    public void onEventMainThread(GoodsSortEvent event) {
        dissDialog();
        if (!DataUtils.isListEmpty(mModel.getGoodsSortInfo())) {
            showLayoutVisible(View.VISIBLE, View.GONE, View.GONE);
            notifyGetSortDataSuccess();
        } else if (mModel.getGoodsSortInfo() != null && mModel.getGoodsSortInfo().size() == 0) {
            showLayoutVisible(View.GONE, View.VISIBLE, View.GONE);
        } else {
            showLayoutVisible(View.GONE, View.GONE, View.VISIBLE);
        }
    }

    private void showLayoutVisible(int mainSortView,int noDataView,int noNetWorkView){
        mainSortLL.setVisibility(mainSortView);
        nodata.setVisibility(noDataView);
        noNetwork.setVisibility(noNetWorkView);
    }

    /**
     * 调网络数据请求成功，将数据交给各自的view
     */
    protected abstract void notifyGetSortDataSuccess();

    @Override
    public void onClick(View v) {
        // Both retry controls start a new request with the loading dialog and hide the no-network
        // view. The next result event then picks the panel again.
        if (v.getId() == R.id.qgp_nonetwork_clickagain || v.getId() == R.id.no_data_reload_tv) {
            getGoodsSortInfo();
            noNetwork.setVisibility(View.GONE);
        } else if (v.getId() == R.id.include_nav_save_button_return){
            if(getActivity() != null)
                getActivity().finish();
        }else if (v.getId() == R.id.include_nav_textview_title ){
            // The search screen comes from a separately looked-up component. When no
            // implementation is found, a short toast is shown instead.
            ISearchInterface iSearchInterface = (ISearchInterface) ImplerControl.getInstance().getImpl(
                    SearchContants.SEARCHCOMPONENT, "ISearchInterface", null);
            if (iSearchInterface != null) {
                iSearchInterface.StartSearchActivity(getActivity());
            } else {
                BaseToastV.getInstance(getActivity()).showToastShort("不支持此功能！");
            }
        }
    }

    protected abstract GoodsSortBaseModel getSortBaseModel();

    protected abstract GoodsSortBaseController getSortBaseController();

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
