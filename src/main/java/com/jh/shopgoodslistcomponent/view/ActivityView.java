/*
 * Shows a shop's goods in a grid that fills from a local database first and then from the network.
 * Construction inflates the layout, registers this view on the EventControler bus, wires a
 * ShopGoodsListController to a fresh ShopGoodsListModel, binds the adapter and loads data. Results
 * arrive as RefreshDataEvent on the main thread. The model's action mode decides whether items are
 * appended, replaced or stored to the database, and every outcome posts a ListViewEvent for the
 * hosting list. Subclasses change the layout, adapter, controller and extra height through the
 * protected hooks.
 */
package com.jh.shopgoodslistcomponent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.event.RefreshDataEvent;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.shopgoodslistcomponent.IGridViewSize;
import com.jh.shopgoodslistcomponent.R;
import com.jh.shopgoodslistcomponent.ShopGoodsListController;
import com.jh.shopgoodslistcomponent.ShopGoodsListModel;
import com.jh.shopgoodslistcomponent.adapter.ShopGoodsListAdapter;
import com.jh.shopgoodslistcomponent.db.SGLDb;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;
import com.jh.templateinterface.event.ListViewEvent;
import com.jh.util.DensityUtil;
import com.jh.utils.NetUtils;
import com.jh.view.IListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityView extends LinearLayout implements IListView, IGridViewSize{
    private Context context;
	private GridView listV;
	private ShopGoodsListAdapter activityViewAdapter;
	/**
	 * Backing list handed to the adapter; bindView creates it empty, and showListView later
	 * extends it or swaps it.
	 */
	private List<CommodityListDTO> goodListResDTOs;
	private ShopGoodsListModel shopGoodsListModel;
	private ShopGoodsListController shopGoodsListController;
	private LinearLayout progressview;
	private ImageView loadView;
	private TextView loadingmsg;
	/**
	 * Last snapshot read from SGLDb by getDataFromLocal.
	 */
	private List<CommodityListDTO> sgLs;
	private View footerView;
	protected TextView item_footer_tv;

	/**
	 * Kept from the constructors that take a location; the others leave it null.
	 */
	private String loc;

    public ActivityView(Context context, String loc) {
        super(context);
        this.context=context;
        this.loc = loc;
        initView(context);
    }

	public ActivityView(Context context) {
		super(context);
        this.context=context;
		initView(context);
	}

	@SuppressLint("NewApi")
	public ActivityView(Context context, AttributeSet attrs, int defStyle, String loc) {
		super(context, attrs, defStyle);
		this.context=context;
		this.loc = loc;
        initView(context);
	}

	@SuppressLint("NewApi")
	public ActivityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView(context);
	}

	public ActivityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
        initView(context);
		}

    public ActivityView(Context context, AttributeSet attrs, String loc) {
        super(context, attrs);
		this.context = context;
		this.loc = loc;
        initView(context);
    }

    /**
     * Order matters: the layout must be inflated before bindView looks up its children, and
     * registerClickEvent must create the controller before initData may call getInitInfo. All of
     * this runs inside the constructor, before any subclass field initialisers.
     */
    private void initView(Context context) {
        // 获取inflater
        LayoutInflater inflater = LayoutInflater.from(context);
        // 给需要添加进去的布局设置宽高
        View view = inflater.inflate(getLayoutRes(), this, true);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		view.setLayoutParams(layoutParams);

		footerView = View.inflate(context, R.layout.item_list_footer1, null);
		item_footer_tv = (TextView)footerView.findViewById(R.id.item_footer_tv);
        registerClickEvent();
        bindView(context, view);
        initData();

    }

	/**
	 * Called during construction, before subclass fields are set, so overrides must return a
	 * constant.
	 */
	protected int getLayoutRes(){
       return R.layout.activityviewlayout1;
   }

	private void registerClickEvent() {
		EventControler.getDefault().register(this);
		shopGoodsListModel = new ShopGoodsListModel();
		shopGoodsListController = getShopListController();
		shopGoodsListController.setmIBaseModel(shopGoodsListModel);
		// pageIndex is static on ShopGoodsListModel, so creating any ActivityView resets paging to
		// 1 for every instance.
		ShopGoodsListModel.pageIndex = 1;

	}

	/**
	 * Called from the constructor; GoodsListColumnViewHT overrides it to return a controller bound
	 * to HTGoodsList.
	 */
	protected ShopGoodsListController getShopListController(){
		return new ShopGoodsListController(getContext());
	}

	/**
	 * A NO_DATA success during an upward load only ends the refresh and keeps the shown items.
	 * NO_DATA in any other mode, and every failure, hides the spinner, shows the empty state and
	 * runs the failure handling. Any other success redraws the list. Every branch calls
	 * notifyRefreshListener, so the host learns the refresh finished and whether more pages exist.
	 */
	public void onEventMainThread(RefreshDataEvent event) {
		if (event.isSuccess()) {
			if (event.getErrorMsg() != null
					&& event.getErrorMsg().equals(RefreshDataEvent.NO_DATA)) {
				if (ActionModeEnum.UP_LOAD.equals(shopGoodsListModel.getMode())) {

					notifyRefreshListener();
				} else {
					hideLoad();
					showNoData();
					showViewLoadFailed(event.getErrorMsg());
					notifyRefreshListener();
				}
			} else {
				// 请求成功
				if (event.getErrorMsg() != null
						&& event.getErrorMsg().equals(RefreshDataEvent.AUTO_DATA)) {
				}
				updateListView(true);
				notifyRefreshListener();
			}
		} else {
			// 请求失败
			hideLoad();
			showNoData();
			showViewLoadFailed(event.getErrorMsg());
			notifyRefreshListener();
		}
	}

	/**
	 * An initial load or reload that failed with the no-network text shows cached rows instead. A
	 * failed upward load steps the static page index back by one, for example from 3 to 2.
	 */
	private void showViewLoadFailed(String failedMsg) {
		if (ActionModeEnum.INIT_LOAD.equals(shopGoodsListModel.getMode())
				|| ActionModeEnum.RE_LOAD.equals(shopGoodsListModel.getMode())) {
			if (!TextUtils.isEmpty(failedMsg) && failedMsg.equals("无网络")) {
				getDataFromLocal();
			}
		} else if (ActionModeEnum.UP_LOAD
				.equals(shopGoodsListModel.getMode())) {
			ShopGoodsListModel.pageIndex--;
		} else if (ActionModeEnum.DOWN_LOAD.equals(shopGoodsListModel
				.getMode())) {
		}
	}

	private void showViewLoadSuccess() {
		List<CommodityListDTO> goodListResDTO = shopGoodsListModel
				.getGoodListResDTOs();
		showListView(goodListResDTO);
	}

    protected ShopGoodsListAdapter bindAdapter(List<CommodityListDTO>goodListResDTOs,Context context){
        return new ShopGoodsListAdapter(goodListResDTOs,context);
    }

	/**
	 * UP_LOAD appends the new page to the current list, and DOWN_LOAD replaces the list outright.
	 * Other modes replace it only with a non-empty result and also cache that result in SGLDb, so
	 * an empty initial load keeps what the database supplied.
	 */
	private void showListView(List<CommodityListDTO> goodListResDTO) {

		if (ActionModeEnum.UP_LOAD.equals(shopGoodsListModel.getMode())) {
			goodListResDTOs.addAll(goodListResDTO);
		} else if (ActionModeEnum.DOWN_LOAD.equals(shopGoodsListModel.getMode())) {
			this.goodListResDTOs = goodListResDTO;
		} else {

			if (!DataUtils.isListEmpty(goodListResDTO)) {
				goodListResDTOs = goodListResDTO;
				// 将东西插入到数据库里面
				SGLDb.getInstance().insertData(goodListResDTO);
			}
		}

		// The adapter is given the list reference each time, because DOWN_LOAD and initial loads
		// swap in a new list object.
		activityViewAdapter.setGoodListResDTOs(goodListResDTOs);

	}

	/**
	 * Cached rows are shown before the request so the grid has content at once; without a
	 * connection only cached data appears.
	 */
	private void initData() {
		// 先拿本地数据
		getDataFromLocal();
		// 如果网络连接，将请求网络数据
		if (NetUtils.isNetworkConnected(getContext())) {
			shopGoodsListController.getInitInfo();
		}
	}

	/**
	 * Both callers pass true, so the grid is made visible and resized after each update; false
	 * would show the empty state instead.
	 */
	private void updateListView(boolean nomal) {
		showViewLoadSuccess();
		hideLoad();
		if (nomal) {
			listV.setVisibility(View.VISIBLE);
			if (activityViewAdapter != null) {
				activityViewAdapter.notifyDataSetChanged();
				// This view was passed to the adapter as its IGridViewSize in bindView, so the
				// resulting size can come back through setGridViewSize(int, int).
				activityViewAdapter.setGridViewSize();
			}

		} else {
			showNoData();
		}
	}

	/**
	 * The failure image is set as the progress container's background; hideLoad resets it to
	 * transparent.
	 */
	private void showNoData() {
		listV.setVisibility(View.GONE);
		progressview
				.setBackgroundResource(R.drawable.load_img_fail_active);
	}

	/**
	 * Returns early while the backing list does not exist. Otherwise the list is cleared and
	 * refilled from the database, and an empty table leaves it cleared without redrawing.
	 */
	private void getDataFromLocal() {
		sgLs = SGLDb.getInstance().getSGLs();
		if (goodListResDTOs == null)
			return;
		goodListResDTOs.clear();
		if (sgLs.size() > 0) {
			System.out.println("xyt 数据库数据 size" + sgLs.size());
			goodListResDTOs.addAll(sgLs);
			updateListView(true);
		}

	}

    /**
     * Creates the backing list and the adapter, hides the grid and starts the loading animation
     * until data arrives. progressview is looked up last because hideLoad and showNoData depend on
     * it.
     */
    protected void bindView(Context context,View view) {
		listV = (GridView) view
				.findViewById(R.id.activity_listview);
		goodListResDTOs = new ArrayList<CommodityListDTO>();
		activityViewAdapter = bindAdapter(goodListResDTOs, getContext());
		activityViewAdapter.setGridViewSize(this);
		listV.setAdapter(activityViewAdapter);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The click position is used as an index into goodListResDTOs. The detail page
				// opens through the IGoodsShowInterface implementation looked up by component
				// name.
				CommodityListDTO dto = goodListResDTOs.get(position);
				GoodsTransInfo transInfo = new GoodsTransInfo(
						dto.getId(), dto.getName(), dto.getAppId(), dto.isIsActiveCrowdfunding());
				IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl
						.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
								"IGoodsShowInterface", null);
				goodsShowInterface.gotoGoodsDetailActivity(getContext(),
                        transInfo);

			}
		});
		listV.setVisibility(View.GONE);
		showLoad(view);
		progressview = (LinearLayout) findViewById(R.id.progressview);
	}


	private void showLoad(View view) {
		loadView = (ImageView) view.findViewById(R.id.loadingImageView);
		loadingmsg = (TextView) view.findViewById(R.id.id_tv_loadingmsg);
		loadingmsg.setVisibility(View.VISIBLE);
		loadView.setVisibility(View.VISIBLE);
		// The loading image's background must be an AnimationDrawable, or this cast throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadView
				.getBackground();
		animationDrawable.start();
	}

	private void hideLoad() {
		this.loadView.setVisibility(View.GONE);
		this.loadingmsg.setVisibility(View.GONE);
		this.loadView.clearAnimation();
		progressview
				.setBackgroundResource(android.R.color.transparent);
	}

	@Override
	public void changeData(String Business) {
	}

	@Override
	public void refreshList(int type) {
		// Type 1 asks the controller for a downward refresh and type 2 for an upward load; any
		// other value does nothing.
		if (type == 1) {
			if (shopGoodsListController != null) {
				shopGoodsListController.getInfoDown(null);
			}

		} else if (type == 2) {
			if (shopGoodsListController != null) {
				shopGoodsListController.getInfoUp(null);
			}
		}
	}

	@Override
	public void setItemClick() {
	}

	@Override
	public void unregister() {
		// Undoes the bus registration made during construction.
		EventControler.getDefault().unregister(this);
	}

	@Override
	public void setListView(String location) {
	}

	@Override
	public View getFooterView() {
		return footerView;
	}

	public void notifyRefreshListener() {
		// Always reported as successful; the model's hasMore value goes out as the loaded flag.
		ListViewEvent lEvent = new ListViewEvent("", 0);
		lEvent.setSuccess(true);
		lEvent.setLoaded(shopGoodsListModel.isHasMore());
		EventControler.getDefault().post(lEvent);
	}

	@Override
	public void setGridViewSize(int width, int heigth) {
		try {
			// The height is the reported grid height plus moreHeight() passed through
			// DensityUtil.dip2px. If dip2px turns 70 into 140, a 600 px grid gives a 740 px view.
			// The width argument is ignored, and the view always matches its parent's width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, moreHeight())+ heigth);
			setLayoutParams(params);

		}catch (Exception e){
            e.printStackTrace();
        }
	}

	/**
	 * Extra height in dp added to the grid height in setGridViewSize; subclasses override it.
	 */
	protected float moreHeight(){
		return 70;
	}
}
