package com.jh.news.com.activity;

import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseTask;

/** The base of the news screens: runs their tasks and shows their toasts. */
public class NewsBaseActivity extends BaseActivity {

	public void excuteTask(BaseTask task) {
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
