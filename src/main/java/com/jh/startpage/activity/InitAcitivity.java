/*
 * Runs the launch splash. A Handler ticks once a second from a counter of 4. On the second tick it
 * either swaps in the full-screen ad view from ServiceImpl_modify and counts that down on an
 * indicator, or keeps counting until it asks the service for the next page. The continue and skip
 * buttons jump ahead once dex loading is done, and onPause and onResume hold back the pending tick
 * and then repost it. If dex loading is still running when the ad countdown ends, the activity
 * waits for a MultiDexEvent.
 */
package com.jh.startpage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.admanagerinterface.dto.PlatformADDto;
import com.jh.app.util.AllTaskFinish;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.startpage.reflect.ADManagerRefectManager;
import com.jh.startpage.reflect.BDADReflectManager;
import com.jh.startpage.reflect.TcADRefectManager;
import com.jh.startpage.service.ServiceImpl_modify;
import com.jh.utils.AdvertisetiseAnimationFactory;
import com.jh.utils.ViewUtils;
import com.jinhe.publicAdvertisementInterface.interfaces.AdsFisrtPageCallBackManager;
import com.pelmedor.commonlib.R;

public class InitAcitivity extends Activity implements View.OnClickListener {

	private ImageView imgAdCount;
	private LinearLayout advertiseview;  // 定义广告父布局的View
	private RelativeLayout startpager_ll;  // 定义子View的父View
	
	/**
	 * Message codes for the plain countdown and the ad countdown; both are non-zero, which msgWhat
	 * relies on to mean that nothing was dropped.
	 */
	public static final int GO_TO_NEXT_PAGER = 273;
	public static final int ADVERTISEVIEW_GO_TO_NEXT_PAGER = 546;
	
	
	private Button btnContinue;
	private Button btnSkip;
	/**
	 * Set when a button sends the user onward, so the end of the plain countdown does not call
	 * goToNextPager a second time.
	 */
	private boolean nestPager;
	/**
	 * Seconds left; the plain countdown and the ad countdown share this value and both decrement
	 * it.
	 */
	private int curTime = 4;
	private boolean pause;
	private int msgWhat;
	private ServiceImpl_modify serviceImpl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  getWindow().setFlags(   
		          WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		          WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.activity_init);
		// initView must run first, because the allTaskFinish callback set up in initService shows
		// btnContinue.
		initView();
		initService();
		if(MultiDexApplication.dexLoad){//经过多出dex的加载
		    serviceImpl.initService(InitAcitivity.this);
		}
		handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
	}

	private void initService() {
		serviceImpl = new ServiceImpl_modify();
		serviceImpl.setStartPagerImg(this);
		// When the service reports that all its tasks are done, the continue button appears.
		serviceImpl.allTaskFinish(new AllTaskFinish(){

			@Override
			public void finish() {
				btnContinue.setVisibility(View.VISIBLE);
			}});
	}
	
	/**
	 * 加载完dex后调用此方法
	 */
	public void onEventMainThread(MultiDexEvent event) {
		// Runs only after the handler registers this activity, which it does when the ad countdown
		// ends before dex loading finishes.
		serviceImpl.initService(InitAcitivity.this);
		serviceImpl.startMainActivity(this);
	}

	private void initView() {
		advertiseview = (LinearLayout) findViewById(R.id.advertiseview);
		startpager_ll = (RelativeLayout) findViewById(R.id.startpager_ll);
		btnContinue = (Button) findViewById(R.id.btnContinue);
		btnSkip = (Button) findViewById(R.id.btnSkip);
		btnSkip.setOnClickListener(this);
		imgAdCount = (ImageView) findViewById(R.id.imgAdCount);
		// The indicator starts at level 3, the value curTime has when the ad countdown begins.
		imgAdCount.getDrawable().setLevel(3);
		btnContinue.setOnClickListener(this);
		// Third-party splash ads are requested only if dex loading had already finished when the
		// view was set up.
		if(MultiDexApplication.dexLoad){//经过multidex的加载才加广告
			ViewGroup view = (ViewGroup) findViewById(R.id.init_layout);
			String adPlat = ADManagerRefectManager.getADPlat(InitAcitivity.this, "0");
			if (adPlat != null) {
				PlatformADDto specialConfig = ADManagerRefectManager.getSepecialConfig(InitAcitivity.this, adPlat, "0");
				if(specialConfig != null){
					// Platform "0" calls TcADRefectManager with the app id, then the ad id; "1"
					// calls BDADReflectManager with the ad id, then the app id; any other code
					// shows no splash ad.
					if(adPlat.equalsIgnoreCase("0")){//平台类型，方便区分是百度还是腾讯，每个平台都有单独的sdk
						if(specialConfig != null){
							String ad_AppId = specialConfig.getAdappid();//平台的广告appid
							String startAd = specialConfig.getAdId();//广告id
							TcADRefectManager.splashAD(InitAcitivity.this, view, ad_AppId, startAd);
						}
					}else if(adPlat.equalsIgnoreCase("1")){//平台类型，方便区分是百度还是腾讯
						 BDADReflectManager.showSplashAD(this, view,null,
								 specialConfig.getAdId(), specialConfig.getAdappid());
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		pause = false;
		// Reposts the message dropped while paused, once; 0 means none was dropped.
		if (msgWhat != 0) {
			handler.sendEmptyMessageDelayed(msgWhat, 1000);
			msgWhat = 0;
		}
		if(MultiDexApplication.dexLoad){//经过multidex的加载
			DataCollectManager.collectDataEntrancePager("0x0018");// 进入启动页
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnContinue || v.getId() == R.id.btnSkip){
			if(!MultiDexApplication.dexLoad){
				Toast.makeText(AppSystem.getInstance().getContext(), "正在初始化", Toast.LENGTH_SHORT).show();
			}else{
				nestPager = true;
				serviceImpl.goToNextPager(this);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(pause){
				// Recorded so onResume can repost the message dropped while paused.
				msgWhat = msg.what;
				return;
			}
			switch (msg.what) {

			case GO_TO_NEXT_PAGER:  // 广告页消息
				// Timeline without an ad: ticks at 1 s (4 to 3), 2 s (3 to 2), 3 s (2 to 1) and 4
				// s (1 to 0), then at 5 s goToNextPager runs unless a button already did.
				if (curTime == 4) {  // 首次，正常读秒
					curTime --;
					handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
				} else if (curTime == 3) {    // 二次读秒，查看用户是否有广告数据
					// 有广告数据  进入广告页
					if (serviceImpl.getAdvertiseView() != null && serviceImpl.showFullScreenAd) {
						//添加广告view
						btnContinue.setVisibility(View.GONE);
					    // curTime stays 3 on this path, and the ad countdown starts one second
					    // later from that value.
					    startpager_ll.setVisibility(View.VISIBLE);
						advertiseview.addView(serviceImpl.getAdvertiseView());
						showFullScreenAd();
						handler.sendEmptyMessageDelayed(ADVERTISEVIEW_GO_TO_NEXT_PAGER, 1000);
					} else { // 无广告数据  继续读秒
						curTime --;
						handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
					}
				} else if (curTime > 0) {
					curTime --;
					handler.sendEmptyMessageDelayed(GO_TO_NEXT_PAGER, 1000);
				} else if (curTime == 0) { // 读秒结束
					if (!nestPager) {
						serviceImpl.goToNextPager(InitAcitivity.this);
					}
				}
				break;

			case ADVERTISEVIEW_GO_TO_NEXT_PAGER:
				// Ad timeline: on successive seconds 3 becomes 2, 1 and then 0, with the drawable
				// level following, and at 0 the main activity is started.
				curTime --;
				imgAdCount.getDrawable().setLevel(curTime);
				if (curTime == 0) {
					// 进入下个页面
					if(MultiDexApplication.dexLoad){
						serviceImpl.startMainActivity(InitAcitivity.this);
					}else{
						// If dex is still loading, the activity waits for the MultiDexEvent
						// handled by onEventMainThread instead of navigating.
						EventControler.getDefault().register(InitAcitivity.this);
					}
				} else {
					handler.sendEmptyMessageDelayed(ADVERTISEVIEW_GO_TO_NEXT_PAGER, 1000);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		if(MultiDexApplication.dexLoad){
			// The ad callback manager drops its reference to this activity, but only when dex
			// loading had finished.
			AdsFisrtPageCallBackManager.getInstance().setCurrentActivity(null);
		}
		try{
			EventControler.getDefault().unregister(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		ServiceImpl_modify.initService = false;
		super.onDestroy();
	}

	private void showFullScreenAd() {
		int windowWidth = ViewUtils.getScreenWidth(this);
		RelativeLayout startpager_ll = (RelativeLayout) findViewById(R.id.startpager_ll);
		if (startpager_ll != null) {
			startpager_ll.setVisibility(View.VISIBLE);

			// The screen width is passed to AdvertisetiseAnimationFactory to build the translate
			// animation played on the ad container; the listener callbacks do nothing.
			Animation animation = AdvertisetiseAnimationFactory
					.createTranslateAnimation(100, 0, windowWidth, 0.0F, 0.0F, 0.0F);
			startpager_ll.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While pause is set, the handler drops ticks and keeps the last code for onResume.
		pause = true;
		if(MultiDexApplication.dexLoad){
			DataCollectManager.collectDataExitPager("0x0018");// 退出启动页
		}
	}

}
