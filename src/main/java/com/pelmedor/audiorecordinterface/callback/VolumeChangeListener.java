package com.pelmedor.audiorecordinterface.callback;

/**
 * Receives the current recording volume as a decibel value on each change.
 */
public interface VolumeChangeListener {
	
	/**
	 * 音量变化
	 * @param decibel 音量大小
	 */
	void update(float decibel);

}
