/*
 * Supplies an IAudioRecordController for a given Context; InterfaceName holds this interface's
 * simple name.
 */
package com.pelmedor.audiorecordinterface.interfaces;

import android.content.Context;

public interface IGetAudioRecordController {
	
	String InterfaceName = "IGetAudioRecordController";

	/**
	 * 获取音频录制控制
	 */
	IAudioRecordController getController(Context context);

}
