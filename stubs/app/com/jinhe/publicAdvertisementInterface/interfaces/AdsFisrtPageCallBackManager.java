// Stand-in for the advertisement module's interface (an outside ad service, not in this
// repository): holds the start page's callback that the module answers.
package com.jinhe.publicAdvertisementInterface.interfaces;

public class AdsFisrtPageCallBackManager {
	private static final AdsFisrtPageCallBackManager instance = new AdsFisrtPageCallBackManager();
	private IAdsFisrtPageCallBack currentActivity;

	public static AdsFisrtPageCallBackManager getInstance() {
		return instance;
	}

	public IAdsFisrtPageCallBack getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(IAdsFisrtPageCallBack currentActivity) {
		this.currentActivity = currentActivity;
	}
}
