/*
 * Home screen showing the current city. On creation it fills a TextView from LBSManager's cached
 * city, then asks LBSManager to resolve the current city, passing this activity as the IResultDeal
 * that receives setName and refresh. Events from EventControler drive later updates: a valid
 * CurrentCityEvent triggers a new resolution at once if the activity is resumed, and otherwise on
 * the next onResume. Tapping the city text opens city selection, and its result is applied in
 * onActivityResult.
 */
package com.pelmedor.lbscomponent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.eventControler.EventControler;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.callback.IResultDeal;
import com.jh.lbscomponentinterface.event.CurrentCityEvent;
import com.jh.lbscomponentinterface.event.SelectCityEvent;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.pelmedor.commonlib.R;
import com.pelmedor.lbscomponent.interfaces.LBSManager;
import com.pelmedor.lbscomponent.interfaces.OnResult;
import com.pelmedor.lbscomponent.interfaces.StartCitySelectActivity;

public class MainActivity extends BaseActivity implements IResultDeal {
	/** 选择了城市 */
	public static final int SELECT_CITY = 1000;
	/** 在首页 */
	private boolean atHomePager;
	/** 注册接口 */
	private JHLocationListener locationListener = null;
	/** 有当前城市信息 */
	private boolean hasCurrentCityEvent;
	/** 当前城市信息 */
	private CityInfoDto currentCity;
	/** 当前城市信息控件 */
	private TextView currentCityView;

	private ConcurrenceExcutor excutor;
	private Handler mHandler = new Handler();
	private Runnable delayCallBack = new Runnable() {

		@Override
		public void run() {
			unregisterLocationListener();
		}
		
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		EventControler.getDefault().register(this);
		// initView must run first, because initData calls setName, which writes to the
		// currentCityView found there.
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		atHomePager = true;
		// Replays a CurrentCityEvent that arrived while the activity was paused; the flag is
		// cleared first so the event is handled only once.
		if (hasCurrentCityEvent) {
			hasCurrentCityEvent = false;
			LBSManager.getInstance().dealNewCity(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		atHomePager = false;
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the register in onCreate, so that events
		// no longer reach this activity once it is destroyed.
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initData() {
		// 先从缓存中取到缓存中存的城市
		CityInfoDto cacheCity = LBSManager.getInstance().getCacheCity();
		setName(cacheCity.getName());
		refresh(cacheCity.getCode());
		// 获取一下当前所在城市
		LBSManager.getInstance().dealNewCity(this);
	}

	private synchronized void refreshData(String cityCode) {
	}

	public void onEventMainThread(CurrentCityEvent event) {
		// 等于０才是正确的
		if (event.getTag() == 0) {
			if (event.getObj() != null) {
				if (atHomePager) {
					LBSManager.getInstance().dealNewCity(this);
				} else {
					hasCurrentCityEvent = true;
				}
			}
		}
	}

	public void onEventMainThread(SelectCityEvent event) {
		OnResult.getInstance().onResult(this, event);
	}

	/** 初始化View */
	private void initView() {
		currentCityView = (TextView) findViewById(R.id.current_city);
		
		excutor = new ConcurrenceExcutor(10);
		currentCityView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StartCitySelectActivity.getInstance().startCitiesActivityForResult(MainActivity.this);
			}
		});
	}

	private void unregisterLocationListener() {
		if (locationListener != null) {
			LocationService.getInstance().unregisterListener(locationListener);
			locationListener = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Updates the label only for the SELECT_CITY request with RESULT_OK and a non-null
		// cityInfoDto extra; a missing intent or any other result leaves it unchanged.
		case SELECT_CITY:
			if (data == null) {
				break;
			}
			switch (resultCode) {
			case Activity.RESULT_OK:
				CityInfoDto selectCityInfo = (CityInfoDto) data
						.getSerializableExtra("cityInfoDto");
				if (selectCityInfo != null) {
					currentCityView.setText(selectCityInfo.getName());
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setName(String name) {
		currentCityView.setText(name);
	}

	@Override
	public void refresh(final String code) {
		// Runs refreshData on a new thread for each call; refreshData is synchronized, so
		// overlapping calls run one at a time.
		new Thread(new Runnable() {
			@Override
			public void run() {
				refreshData(code);
				
			}
		}).start();
	}

}
