package com.pelmedor.audiorecordinterface.interfaces;

/**
 * Player view for a recording. The container layout is built from the data source type, so set the
 * type before calling setPlayStoryView. getAudioTime only parses the length for preplay or all.
 */
public interface IPlayAudioView {

	String InterfaceName = "IPlayAudioView";

	/**
	 * 设置音频数据提供者
	 * 
	 * @param dataSourseType
	 *            数据提供者类型
	 */
	void setDataSourseType(DataSourseType dataSourseType);

	/**
	 * 默认不能播放，只能显示此URL播放时间
	 * 
	 * @param url
	 */
	void setDataUrl(String url);

	/**
	 * 音频播放界面的容器，不能为null，内部根据数据提供者动态生成状态布局，请insertView到此容器内
	 * 
	 * @param viewid
	 */
	void setPlayStoryView(int viewid);

	/**
	 * 不上传，不下载<br>
	 * 播放容器布局： 初始状态: <br>
	 * key=IDS_LAST_TIME_COLON leftBtn -可见-退出录音 <br>
	 * btn- 播放btn <br>
	 * key=IDS_PLAY_TIMER 播放进度 <br>
	 * 重录btn - 可见-重录 <br>
	 * 上传btn - 可见-上传 <br>
	 */
	void initAudioLastTime();

	void initAudioPlayingTime();

	/**
	 * 开始播放
	 */
	void startPlayStory();

	/**
	 * 暂停播放
	 */
	void pauseStory();

	/**
	 * 停止
	 */
	void stopStory();
	
	/**
	 * 是否正在播放
	 * @return
	 */
	boolean isPlaying();
	
	/**
	 * 获取音频总时长 只有在数据提供者是 preplayplayer或全部 才能获取到总时长 否则解析不了音频文件
	 * @return
	 */
	int getAudioTime();

	/**
	 * Receives the re-upload, re-record, save and back actions from the play view.
	 */
	void setPlayDeal(PlayDeal dealListener);

	public interface PlayDeal {
		/**
		 * 重新加载(网络)录音
		 */
		void reUpload();

		/**
		 * 重新录制(本地)录音<br>
		 * 放弃音频录 制文件会被删除
		 */
		void reRecord();

		/**
		 * 保存音频 IconStyle:为图标样式的ID <br>
		 */
		void save(int IconStyle);

		/**
		 * 设置“退出录音”监听
		 */
		void back();
	}

	/**
	 * 数据源类型
	 * 
	 */
	public enum DataSourseType {
		/**
		 * 默认播放方式
		 */
		record, upload, all,preplay
	}

}
