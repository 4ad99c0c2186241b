/*
 * Supplies the record and play audio view objects for a Context; the IGetView constant holds the
 * interface's simple name.
 */
package com.pelmedor.audiorecordinterface.interfaces;

import android.content.Context;

public interface IGetView {

	String IGetView = "IGetView";
	
	/**
	 * 获取音频录制界面
	 */
	IRecordAudioView getRecordAudioView(Context context);
	
	/**
	 * 获取音频播放界面
	 */
	IPlayAudioView getPlayAudioView(Context context);
	
}
