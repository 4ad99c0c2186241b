package com.pelmedor.audiorecordinterface.callback;

/**
 * Receives the elapsed recording time both as whole seconds and as hh:mm:ss text.
 */
public interface IRecordSecondUpdateListener {

	/**
	 * 录音时间更新
	 * 
	 * @param seconds
	 * @param timeStr
	 *            hh:mm:ss格式的录音时间
	 */
	void onUpdate(long seconds, String timeStr);
}
