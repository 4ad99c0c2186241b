/*
 * Extends the news content screen so it can ask a bound login service whether the user is logged
 * in. It binds before the parent's onCreate and unbinds after the parent's onDestroy. lService
 * holds the binder only between connection and disconnection, and isUserLogin reports false
 * outside that window. Finishing this screen also ends the whole process.
 */
package com.jh.news.news.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jh.common.login.aidl.ISharedLoginService;
import com.jh.common.login.aidl.SharedLoginService;

public class NewsContentActivity_forVideo extends NewsContentActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The flag is set before super.onCreate, so it already holds true while the parent's
		// onCreate runs.
		isExit0 = true;
		bindService();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unBindService();
	}
	
	@Override
	public void finish() {
		try {
			// System.exit does not return normally, so super.finish is normally not reached.
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	private ISharedLoginService lService;
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			lService = ISharedLoginService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			lService = null;
		}
	};

	/**
	 * 从login模块获取是否登录
	 */
	@Override
	public boolean isUserLogin_inContent() {
		return isUserLogin();
	}
	
	public boolean isUserLogin() {
		boolean isLogin = false;
		if (lService != null) {
			try {
				// Only the exact string "1" counts as logged in; an empty answer or a
				// RemoteException counts as logged out.
				String isUserLogin = lService.isUserLogin();
				if (!TextUtils.isEmpty(isUserLogin) && isUserLogin.equals("1")) {
					isLogin = true;
					return isLogin;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isLogin;
	}
	
	public void bindService() {
		Intent intent = new Intent(this, SharedLoginService.class);
		this.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
	}

	public void unBindService(){
		unbindService(mConnection);
	}
}
