package com.pelmedor.audioplayinterface.listener;

import com.pelmedor.audioplayinterface.constants.PlayState;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

/**
 * 录音播放组件当前播放状态监听接口
 */
public interface OnPlayStateListener {
	/**播放器状态变更回调*/
	void onPlayStateChanged(PlayState playState);
	/**播放进度变更回调*/
	void onProgressChanged(long beginTime, long finishedTime, int percent);
	/**播放故事变更回调*/
	void onPlayStoryChanged(MediaDTO media);
	/**音频播放错误回调*/
	void onPlayError(MediaDTO media);
	/**播放完成*/
	void onPlayCompleted(MediaDTO media);
}
