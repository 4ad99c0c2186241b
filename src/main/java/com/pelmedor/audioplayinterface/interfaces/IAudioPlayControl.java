package com.pelmedor.audioplayinterface.interfaces;

import com.pelmedor.audioplayinterface.constants.PlayControlType;
import com.pelmedor.audioplayinterface.constants.PlayMode;
import com.pelmedor.audioplayinterface.constants.PlayState;
import com.pelmedor.audioplayinterface.listener.OnPlayStateListener;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

/**
 * 录音播放组件音频播放控制接口
 */
public interface IAudioPlayControl {
	/**开始播放多媒体数据*/
	void startPlay();
	
	/**开始播放
	 * @param isPlayMedia true播放媒体文件  false 不播放媒体文件*/
	void startPlay(boolean isPlayMedia);
	/**暂停播放*/
	void pausePlay();
	/**停止播放*/
	void stopPlay();
	/**当前播放状态*/
	PlayState getPlayState();
	/**当前播放模式*/
	PlayMode getPlayMode();
	/**获取当前播放音频进度*/
	int getCurrentPlayProgress();
	/**当前播放音频Media对象*/
	MediaDTO getCurrentPlayMedia();
	/**获取当前播放故事音频进度*/
	int getCurStoryDuration();
	
	/**获取当前播放控制类型*/
	PlayControlType getPlayControlType();
	/**获取当前播放模式参数*/
	int getPlayControlValue(PlayControlType controlType);
	
	/**检测是否有播放下一个*/
	boolean hasNextMedia();
	/**播放下一个*/
	MediaDTO nextMedia();
	/**获取下一个音频Media*/
	MediaDTO getNextMedia();
	
	/**检测是否有播放前一个媒体文件*/
	boolean hasPreviousMedia();
	/**播放前一个媒体文件*/
	MediaDTO previousMedia();
	/**获取前一个音频Media对象*/
	MediaDTO getPreviousMedia();
	/**是否显示播放通知*/
	void setShowNotify(boolean showNotify);
	/**设置音频播放模式 */
	void setPlayMode(PlayMode playmode);
	/**设置定时器播放结束时间*/
	void setPlayTimer(int time);
	/**取消定时器播放*/
	void cancelPlayTimer();
	/** 设置播放次数*/
	void setPlayCount(int count);
	/**取消播放次数*/
	void cancelPlayCount();
	/**设置播放列表*/
	void setPlayMedias(List<MediaDTO> medias);
	/**获取播放列表*/
	List<MediaDTO> getPlayMedias();
	/**设置当前播放音频Media对象*/
	void setCurrentPlayMedia(MediaDTO media);
	/**添加播放Media对象*/
	void addMediaToPlayList(MediaDTO media);
	/**从播放列表删除 Media 对象*/
	void removeMediaFromPlayList(String mediaId);
	/**清空播放列表*/
	void clearPlayMedias();
	/**注册播放状态监听器*/
	void registPlayStateListener(OnPlayStateListener listener);
	/**播放器播放指定进度音频*/
	void setPlayProgress(int position);
	/**设置自动播放下一个媒体*/
	void setAutoPlayNext(boolean autoplay);
	/**取消注册播放状态监听器 */
	void unRegistPlayStateListener(OnPlayStateListener listener);
}
