/*
 * Shows the onboarding guide in a ViewFlipper driven by FlipperGallery, building pages from the
 * numbered images in the assets guide folder and adding one indicator dot per loaded page.
 * ServiceImpl_modify is started on creation. The last page's button goes on to the main screen
 * only once MultiDexApplication.dexLoad is true. Before that, the button shows a toast and
 * registers with EventControler, and onEventMainThread continues when a MultiDexEvent arrives.
 * onDestroy unregisters and clears the static ServiceImpl_modify.initService flag.
 */
package com.jh.startpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.jh.common.app.application.AppSystem;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.eventControler.EventControler;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.startpage.fviewflipper.FlipperGallery;
import com.jh.startpage.service.ServiceImpl_modify;
import com.jh.utils.AfterStartpageUtil;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideFlipperActivity extends Activity{
	private ViewFlipper vp_guide;
	private LinearLayout ll_point;
	/**
	 * Page count from the "num" extra; it is 0 when the extra is absent.
	 */
	private int size;
	private List<View> list;
	private int lastPosition;
	
	/**
	 * Receives the flipper and the page list, and reports page changes through its
	 * OnPageChangeListener.
	 */
	private FlipperGallery gallery;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_flipper);
		//用户选择引导页总数
		size = getIntent().getIntExtra("num", 0);
		list = new ArrayList<View>();
		initView();
		initData();
		initPage();
		// Runs after the pages are built; initService is called again from the button or the dex
		// event before leaving.
		ServiceImpl_modify serviceImpl = new ServiceImpl_modify();
		serviceImpl.initService(this);
	}

	private void initData() {
		AssetManager am = getAssets();
		String[] list_dir = null;
		try {
			list_dir = am.list("guide");
		} catch (IOException e) {
			e.printStackTrace();
		}
		//给ViewPager填充数据
		for (int i = 0; i < size; i++) {
			RelativeLayout vp_guide_item = (RelativeLayout) View.inflate(this, R.layout.vp_guide_item, null);
			ImageView iv_guide = (ImageView) vp_guide_item.findViewById(R.id.iv_guide);
			if (i == size - 1) {//最后一个的引导图上显示button按钮
				Button btn_guide = (Button) vp_guide_item.findViewById(R.id.btn_guide);
				btn_guide.setVisibility(View.VISIBLE);
				//设置按钮点击事件
				btn_guide.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//经过multidex提前加载 防止爆因为dex加载未完成爆Classnotfound
						if(MultiDexApplication.dexLoad){
							if(MultiDexApplication.dexLoad){//经过多出dex的加载
								ServiceImpl_modify serviceImpl = new ServiceImpl_modify();
								serviceImpl.initService(GuideFlipperActivity.this);
							}
							startMainActivity();
						}else{
							try{
								Toast.makeText(AppSystem.getInstance().getContext(), "正在初始化", Toast.LENGTH_SHORT).show();
								// Registering lets onEventMainThread receive the MultiDexEvent;
								// each early tap calls register again, and any exception is only
								// logged.
								EventControler.getDefault().register(GuideFlipperActivity.this);
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				});
			}
			//文件名后缀_1～_size，从1开始到size
			Drawable draw = null;
			try {
				for (int j = 0; j < list_dir.length; j++) {
					String name = list_dir[j];
					// guide_2.jpg yields 2, which matches i = 1; a name lacking an underscore
					// throws and stops the search for that page.
					String s = name.split("_")[1].split("\\.")[0];
					if (String.valueOf(i + 1).equals(s)) {
						draw = MoreMenuView.formAssert(this, "guide/"+name);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only pages with a decoded bitmap join list, so the gallery and the dots see loaded
			// pages only.
			if(draw != null){
				BitmapDrawable bd = (BitmapDrawable) draw;
				if(bd != null){
					Bitmap bm = bd.getBitmap();
					if(bm != null){
						iv_guide.setImageBitmap(bm);
						list.add(vp_guide_item);
					}
				}
			}
		}

	}
	
	/**
	 * dex加载完成后回调
	 */
	public void onEventMainThread(MultiDexEvent event) {
		// Reached only after registration in the button handler; services are initialised before
		// navigating, as on the direct path.
		ServiceImpl_modify serviceImpl = new ServiceImpl_modify();
		serviceImpl.initService(this);
		startMainActivity();
	}
	
	private void initView() {
		vp_guide = (ViewFlipper) findViewById(R.id.vp_guide);
		ll_point = (LinearLayout) findViewById(R.id.ll_point);
	}

	private void startMainActivity() {
		boolean startPage = AfterStartpageUtil.checkIsHaveAfterStartpage(this);

		if (!startPage) {
			Intent intent = new Intent();
			//读取本地配置，获取当前需要加载的sqaure
			HashMap<String, Format> formats = FormatConfigLoader.newInstance()
					.getFormats();

			//从assets配置中读取当前选中的layoutType
			String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml",
					"layoutType");

			// The class name comes from the Format registered under the layoutType in appId.xml,
			// and the activity finishes only after startActivity succeeds.
			String activity = formats.get(layoutType).getActivity();
			try {
				Class<?> clas = Class.forName(activity);

				intent.setClass(GuideFlipperActivity.this, clas);
				startActivity(intent);

				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			finish();
		}
	}

	private void initPage() {
		/*
		 * 给viewpager下面的点添加数据
		 */
		for (int i = 0; i < list.size(); i++) {
			ImageView point = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 20;
			point.setLayoutParams(params);
			point.setBackgroundResource(R.drawable.point_bg);
			if (i == 0) {
				point.setEnabled(true);
			} else {
				point.setEnabled(false);
			}
			ll_point.addView(point);
		}

		/*
		 * 翻页监听
		 */
		gallery = new FlipperGallery(this, vp_guide, list);
		gallery.setPageChangeListener(new FlipperGallery.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// With 4 pages, a position of 6 maps to dot 2.
				int currentPosition = position % list.size();
				ll_point.getChildAt(currentPosition).setEnabled(true);
				ll_point.getChildAt(lastPosition).setEnabled(false);
				lastPosition = currentPosition;
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		try{
			// Registration happens only on the early-tap path, so this may run for an unregistered
			// activity; failures are logged.
			EventControler.getDefault().unregister(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Clears the static flag shared through ServiceImpl_modify when this screen ends.
		ServiceImpl_modify.initService = false;
		super.onDestroy();
	}
}
