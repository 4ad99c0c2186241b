/*
 * Drives the start page: it decides whether to show the guide pages, go to the main screen, or
 * wait for dex loading, and it runs one-time app initialization. goToNextPager is the entry point;
 * when dex loading is done it calls initService and then startMainActivity. initService runs
 * advertisement, initEvents, initNetTask and doOthers in that order, and doOthers posts more setup
 * work to the main thread through delayLoad. Background work is queued on the shared
 * ConcurrenceExcutor. The ad callbacks share advertiseView and advertisebean, and a static flag
 * makes initialization happen once per process.
 */
package com.jh.startpage.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.app.util.AllTaskFinish;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.about.service.AppPackFaceStartImgDTO;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.messagecenter.MesReceiveControlPre;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.getcode.GetCodeManager;
import com.jh.log.appender.impl.upload.LogUpload;
import com.jh.multidex.MultiDexApplication;
import com.jh.net.NetStatus;
import com.jh.ssquareinterfacecomponent.interfaces.ISquareAppInit;
import com.jh.startpage.activity.GuideFlipperActivity;
import com.jh.startpage.net.task.GetADConfigTask;
import com.jh.startpage.net.task.GetAppIcon;
import com.jh.startpage.net.task.GetFirstPageBitmapTask;
import com.jh.startpage.utils.AdvertisementReflection;
import com.jh.startpageInterface.event.OnCreateEvent;
import com.jh.utils.AfterStartpageUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinhe.publicAdvertisementInterface.interfaces.AdsFisrtPageCallBackManager;
import com.jinhe.publicAdvertisementInterface.interfaces.AdvertiseShow;
import com.jinhe.publicAdvertisementInterface.interfaces.IAdsFisrtPageCallBack;
import com.pelmedor.PlacerTemplateInterface.Interface.IPlacerExternal;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.util.HashMap;

/**
 * startService的实现类
 *
 */
public class ServiceImpl_modify {
	// 副线程完成后，消息的标识常量
	public static final int SHOW_FULL_SCREENAD = 1;
	/**
	 * START_GUIDE_ACTIVITY, DEX_LOAD_ALREADY and REGISTER_EVENT are the values goToNextPager can
	 * return.
	 */
	public static final int DEX_LOAD_ALREADY = 2;
	public static final int START_GUIDE_ACTIVITY = 0;
	public static final int REGISTER_EVENT = 3;
	/**
	 * Assigned only from the view returned in advertisement(), then used by the click listener and
	 * by loadAdsSuccess.
	 */
	private RelativeLayout advertiseView;
	private AdvertiseResponseDTO advertisebean;

	/**
	 * Set to true only when the AdvertiseShow callback reports that an ad is showing.
	 */
	public  boolean showFullScreenAd = false;//记录是否启动广告广告，true启动；false不启动
	/**
	 * Static, so once initService finishes, later calls on any instance skip initialization for
	 * the rest of the process.
	 */
	public  static boolean initService= false;

	public RelativeLayout getAdvertiseView() {
		return advertiseView;
	}

	/**
	 * 客户端需要在所有子线程完成后的动作
	 * 
	 * @param allTaskFinish
	 */
	public void allTaskFinish(AllTaskFinish allTaskFinish) {
		ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
		concurrenceExcutor.setTaskFinishCallBack(allTaskFinish);

	}

	/**
	 * Loaded together on the first goToNextPager call; a null version means they have not been
	 * loaded yet.
	 */
	private volatile SharedPreferences sharedPreferences;// 存储新版引导页
	private volatile String version;// 当前应用的版本名
	/**
	 * 跳转页面
	 * return 0 显示引导页，2 已加载MultiDexApplication并进入主界面，3 已注册事件等待加载完成
	 */

	public int goToNextPager(Activity activity) {
		
		// Stays 0 when the guide is started, so the caller gets START_GUIDE_ACTIVITY in that case.
		int enterMain=START_GUIDE_ACTIVITY;//0表示显示引导页,2为显示主界面,3为等待加载完成
		
		Context context = AppSystem.getInstance().getContext();
		int fileLength=0;
		// Guide assets are counted only on the first call on this instance. On later calls
		// fileLength stays 0, so the guide branch cannot be taken.
		if(version==null){
			AssetManager assetManager = context.getAssets();
			String[] files = null;
			try {
				// The number of entries under assets/guide becomes the page count. If listing
				// fails, files stays null and fileLength stays 0, so no guide is shown.
				files = assetManager.list("guide");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			if(files!=null){
				fileLength=files.length;
			}
			version=AppSystem.getInstance().getVersionName();
			sharedPreferences = context.getSharedPreferences("txad", Context.MODE_PRIVATE);	
		}		
		// Holds the version name that last showed the guide. Example: stored null, version "2.1",
		// 3 guide files starts the guide with num 3 and returns 0; next launch the stored "2.1"
		// matches, so the main path runs.
		String isFirst = sharedPreferences.getString("ISFirst", null);
		//当前版本第一次进入app 且 有引导页时
		if (!(isFirst != null && isFirst.equals(version)) && fileLength > 0) {
			//先保存版本号，再走启动引导页逻辑
			sharedPreferences.edit().putString("ISFirst", version).commit();//同步
			// startGuideActivity also finishes this activity.
			startGuideActivity(activity, fileLength);	
		}else{
			if(MultiDexApplication.dexLoad){  //如果加载MultiDexApplication已经完成，立即开始初始化&开始主界面跳转 
				// Initialization runs before the main activity starts, so its ad and event setup
				// is done first.
				initService(activity);
				startMainActivity(activity);
				enterMain=DEX_LOAD_ALREADY;
			}else{
				try { //先注册监听加载完成事件
					// The activity is registered to get the dex-loaded event. REGISTER_EVENT is
					// returned even if registering throws.
					EventControler.getDefault().register(activity);  
				} catch (Exception e) {
					e.printStackTrace();
				}
				enterMain=REGISTER_EVENT;
			}
		}
		return enterMain;
	}

	private void startGuideActivity(Activity activity,int fileLength) {
		Intent intent = new Intent(activity, GuideFlipperActivity.class);
		intent.putExtra("num", fileLength);
		activity.startActivity(intent);
		activity.finish();
	}

	public void startMainActivity(Activity ac) {
		// When a page exists that comes after the start page, this one only finishes.
		if (!AfterStartpageUtil.checkIsHaveAfterStartpage(ac)) {
			Intent intent = new Intent();
			HashMap<String, Format> formats = FormatConfigLoader.newInstance()
					.getFormats();
			// The layoutType value from assets/appId.xml is the key into the format map, and that
			// entry names the main activity class.
			String layoutType = AppSystem.getInstance().readXMLFromAssets(
					"appId.xml", "layoutType");
			String act = formats.get(layoutType).getActivity();
			try {
				// If the class cannot be loaded, the error is printed and the activity neither
				// starts another one nor finishes.
				Class<?> clas = Class.forName(act);
				intent.setClass(ac, clas);
				ac.startActivity(intent);
				ac.finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else{
			//存在启动页之后的页面，直接关闭本页
			ac.finish();
		}
	}

	
	public void advertisement(Activity activity) {
		  // The ad view is built only when AdvertisementReflection reports ad support. The
		  // first-page callback below is registered either way.
		  if( AdvertisementReflection.hasAdvertisement()){
			  AdvertiseShow advertisementsService = new AdvertiseShow() {
					
					@Override
					public void advertiseShowing(RelativeLayout view, int showTime) {
						showFullScreenAd = true;
					}
				};
				View.OnClickListener adsClick = new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// The click goes to the reflection click handler first, then an event is
						// collected with the id of the last loaded ad, or null if none has loaded.
						AdvertisementReflection.executeClickAdvertise(advertiseView);
						String adId = null;
						if (advertisebean != null) {
							adId = advertisebean.getADId();
						}
						DataCollectManager.collectData("0x0018","0x0008", adId);
					}
				};
				
				// The current advertiseView is passed in and replaced with the returned view.
				advertiseView=AdvertisementReflection.executeStartLoadAdvertiseAndSetAdvertiseShow(activity,advertiseView, advertisementsService, adsClick);
				
		  }
		AdsFisrtPageCallBackManager.getInstance().setCurrentActivity(new IAdsFisrtPageCallBack() {
			
			@Override
			public void loadAdsSuccess(AdvertiseResponseDTO bean, String location) {
				// The bean is kept so later clicks can report its id.
				advertisebean = bean;
				AdvertisementReflection.executeFillDataByFirstPage(advertiseView, bean, location);
			}
			
			@Override
			public void loadAdsFailed(String err) {
				
			}
		});
	}

	/**
	 * app启动信息
	 * 
	 * @return
	 */
	public GetFaceTask getGetStartFaceTask() {
		// The success override is empty, so the fetched start image data is not used here.
		return new GetFaceTask() {

			@Override
			public void success(AppPackFaceStartImgDTO reponse) {
			}
			
			
		};
	}
	
	/**
	 * 获取应用图标的任务
	 */
	public BaseTask getGetAppIconTask(Activity activity) {
		return new GetAppIcon(activity, null );
	}

	public void setStartPagerImg(final Activity activity) {

		// 设置窗口背景
		ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
		// success runs once the bitmap task finishes. A null mBitmap falls back to the bundled
		// loading drawable.
		GetFirstPageBitmapTask getFirstPageBitmapTask = new GetFirstPageBitmapTask() {
			@Override
			public void success() {
				// The base success runs first, before the window background is set.
				super.success();
				if(mBitmap==null){
					activity.getWindow().setBackgroundDrawableResource(R.drawable.activity_loading_first);
				}else{
					BitmapDrawable drawable = new BitmapDrawable(mBitmap);
					activity.getWindow().setBackgroundDrawable(drawable);
				}
			}
		};

		
		// The task is only queued here; the background changes when it completes.
		concurrenceExcutor.addTask(getFirstPageBitmapTask);
	}
	/**
	 * 延迟加载
	 */
	private void delayLoad(final Activity activity) {

		// Posting to the decor view queues this work on the main thread, so it runs after the
		// current startup step.
		activity.getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
				IPlacerExternal mPlacerExternal = (IPlacerExternal) ImplerControl.getInstance()
						.getImpl("placerTemplate", "IPlacerExternal", null);
				// Each optional component is looked up by name and skipped when no implementation
				// is registered.
				if(mPlacerExternal!=null){
					mPlacerExternal.parseLayoutMenu();		
				}
				
				ISquareAppInit circleAppInit = (ISquareAppInit) ImplerControl.getInstance()
						.getImpl("SquareComponent", "ISquareAppInit", null);
				if(circleAppInit!=null){
					circleAppInit.clearListFreshStatus(activity);// 清楚企业圈刷新标志
				}
				LogUpload.upLoadCrashLog(activity);
				// The ad config and app icon tasks are queued only when a network is available.
				if (NetStatus.hasNet(activity)) {
					concurrenceExcutor.addTask(new GetADConfigTask());
					concurrenceExcutor.addTask(getGetAppIconTask(activity));
				}
				MesReceiveControlPre.getInstance(activity).setFeedbackMessageEnable(true);
				MesReceiveControlPre.getInstance(activity).setPushMessageEnable(true);
				if(ILoginService.getIntance().isUserLogin()){
					LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
						
						@Override
						public void apptype(int type,String orgId,String orgCreatorId) {
							// Only identity type 2 clears the stored code and fetches a new one.
							if(type==2){
								GetCodeManager.clearOaCode();
								GetCodeManager.getCode(null);
							}
							
						}
					});
				}
			}
		});
	}
	/**
	 * 初始化服务，只执行一次
	 */
	public void initService(Activity activity) {
		// The flag is set only after all four steps return, so if one throws, the next call runs
		// everything again.
		if(!initService){
			advertisement(activity);
			initEvents();
			initNetTask();
			doOthers(activity);
			initService = true;
		}
	}

	/**
	 * 初始化网络任务
	 */
	public void initNetTask() {
		Context context = AppSystem.getInstance().getContext();
		if (NetStatus.hasNet(context)) {
			ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
			// Without a network no start image task is queued.
			concurrenceExcutor.addTask(getGetStartFaceTask());// 异步加载闪屏页
		}
	}

	/**
	 * 发送默认事件 OnCreateEvent
	 */
	public void initEvents() {
		Context context = AppSystem.getInstance().getContext();
		OnCreateEvent onCreateEvent = new OnCreateEvent(
				"", 0);
		onCreateEvent.setContext(context);
		EventControler.getDefault().post(onCreateEvent);
	}

	/**
	 * 其他方法
	 * 
	 */
	public void doOthers(Activity activity) {
		delayLoad(activity);
		String notifykey = null;
		// The notifykey extra from the launching intent is saved even when it is null. Any
		// exception is printed and skipped.
		Intent intent = activity.getIntent();// 获取系统初始的Intent
		try {
			notifykey = intent.getStringExtra("notifykey");
			SharedPreferencesUtil.getInstance().saveNotifykey(notifykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 // A null or empty key is stored as an empty string, so no value from an earlier launch
		 // survives.
		 if(TextUtils.isEmpty(notifykey)) {
			 SharedPreferencesUtil.getInstance().saveNotifykey("");
		 }
	}

	/**
	 * 通知设置
	 * 
	 */
	@SuppressWarnings("unused")
	private void setDefaultNotifyState() {
		// Reads the "notifiOnOff" preferences. When a key is missing, both feedback and push sound
		// and LED default to on.
		SharedPreferences mPreferences=AppSystem.getInstance().getContext()
				.getSharedPreferences("notifiOnOff", Context.MODE_PRIVATE);
		FeedBackActivityNew.soundAndLED = mPreferences.
				getBoolean("feedbackKey",true);
		NotifyManager.getManager().setSoundAndLED(mPreferences.
				getBoolean("pushKey",true));
	}
 


}
