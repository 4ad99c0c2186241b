/*
 * Shows the favourites screen. It sets a layout without a title bar, passes the activity to
 * NewMyFavourite, and wires up the top bar's title and back button. Back runs exit, which always
 * finishes the screen. When this activity is the only one in its task, exit first starts the home
 * activity named by the configured layout format.
 */
package com.jh.news.news.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.news.mycommentandfavourite.NewMyFavourite;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.List;

/** 我的收藏 **/

public class NewMyFavouriteActivity extends NewsBaseActivity implements OnClickListener{
	
	private TextView title;
	private Button returnButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before any content is set, so this call comes
		// ahead of super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_my_favourite);
		new NewMyFavourite(this);
		initTopBarView();
	}

	private void initTopBarView() {
		title = (TextView) this.findViewById(R.id.include_nav_usercenter_title);
		title.setText("我的收藏");
		
		returnButton = (Button) this.findViewById(R.id.include_nav_usercenter_return);
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.include_nav_usercenter_return){
			this.exit();
		}
	}
	private void exit(){
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		//获取2个任务 如果>1证明是第2级别的页面，点击返回键应该返回上级
		List<RunningTaskInfo> list = am.getRunningTasks(2);
		// getRunningTasks(2) lists up to two tasks, most recent first; numActivities of 1 or less
		// means nothing else sits below this screen in its task.
		if (list==null || list.get(0).numActivities<=1) {
			//如果是第1级页面，直接跳到列表页面
			Intent intent = new Intent();
			HashMap<String, Format> formatMap = FormatConfigLoader.newInstance().getFormats();
			// The layoutType value read from appId.xml in assets picks the Format, whose activity
			// class name is loaded by reflection.
			String formatId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
			Format fo= formatMap.get(formatId);// 获取配置的布局类型对应的format
			String activity = fo.getActivity();
			Class<?> clas;
			try {
				clas = Class.forName(activity);
				intent.setClass(this, clas);
				this.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// The screen finishes whether or not a new activity was started, including when the class
		// lookup fails.
		this.finish();
	}
	
	
}
