/*
 * Receives recorder lifecycle callbacks, one method each for initialisation, recording started,
 * stopped, paused and resumed.
 */
package com.pelmedor.audiorecordinterface.callback;

public interface RecordStatusChangedListener {
	
	/**
	 * 录音器初始化
	 */
	void onInit();
	
	/**
	 * 开始录音
	 */
	void onRecording();
	
	/**
	 * 停止录音
	 */
	void onStop();
	
	/**
	 * 暂停录音
	 */
	void onPause();
	
	/**
	 * 恢复录音
	 */
	void onResume();

}
