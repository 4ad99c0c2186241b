/*
 * Supplies an IAudioPlayControl for a given Context through getControl.
 */
package com.pelmedor.audioplayinterface.interfaces;

import android.content.Context;

/**
 * 获取播放控制类
 */
public interface IGetAudioPlayControl {
	
	 String InterfaceName = "IGetAudioPlayControl";

	 IAudioPlayControl getControl(Context context);

}
