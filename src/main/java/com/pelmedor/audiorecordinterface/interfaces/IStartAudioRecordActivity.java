package com.pelmedor.audiorecordinterface.interfaces;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * Entry points for the record screen and the local audio list. minSecond and maxSecond bound the
 * recording length in seconds. The ForResult variants return their result under the given
 * requestCode; the DialogFragment overload names that fragment as the one that made the request.
 */
public interface IStartAudioRecordActivity {
	/**
	 * Equals this interface's simple name; keep both in step when renaming the interface.
	 */
	String InterfaceName = "IStartAudioRecordActivity";

	/** 音频发布界面
	     * @param context 上下文
	     * @param categoryId 上级栏目ID
	     * @param serialName 故事名
	     * @param serialId 故事ID
	     * @param minSecond 录音最短录制时间
	     * @param maxSecond 录音最长录制时间
	     * @param authorSay 作者总结
	     */
	 void startAudioRecordActivity(Context context,String categoryId,String serialName,String serialId,int minSecond,int maxSecond,String authorSay	);


	/**
	 * 音频发布界面
	 * @param context 上下文
	 */
	    void startAudioRecordActivity(Context context);

	    /**
	     * audioselect本地列表界面(Activity)显示
	     * @param activity 跳转的Activity
	     * @param categoryId 上级栏目ID
	     * @param serialName 故事名
	     * @param serialId 故事ID
	     * @param minSecond 录音最短录制时间
	     * @param maxSecond 录音最长录制时间
	     * @param authorSay 作者总结
	     */
	    void startLocalAudiosActivity(Activity activity,String categoryId,String serialName,String serialId,int minSecond,int maxSecond,String authorSay);


	    /**
	     * audioselect本地列表界面(Activity)显示
	     * @param activity 跳转的Activity
	     */
	     void startLocalAudiosActivity(Activity activity);


	     /**
		     * audioselect本地列表界面(Activity)弹出
		     * @param activity 跳转的Activity
		     * @param requestCode	请求代号
		     */
		    void startLocalAudiosActivityForResult(Activity activity,int requestCode);


		    /**
		     * audioselect本地列表界面(DialogFragment)弹出
		     * @param selected 发起请求的DialogFragment
		     * @param activity 跳转的Activity
		     * @param requestCode	请求代号
		     */
		    void startLocalAudiosActivityForResult(DialogFragment selected,Activity activity,int requestCode);
}
