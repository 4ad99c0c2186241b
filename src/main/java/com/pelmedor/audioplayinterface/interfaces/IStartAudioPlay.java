/*
 * Opens audio playback, either as a full activity started from a Context or as a Fragment hosted
 * in a FragmentActivity.
 */
package com.pelmedor.audioplayinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 启动音频播放接口
 */
public interface IStartAudioPlay {

	String InterfaceName = "IStartAudioPlay";

	/** 启动音频播放界面*/
	void startAudioPlayActivity(Context context);

	/**获取音频播放界面（Fragment）*/
	Fragment getAudioPlayFragment(FragmentActivity activity);

}
