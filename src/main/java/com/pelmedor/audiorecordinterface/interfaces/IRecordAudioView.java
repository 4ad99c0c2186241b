package com.pelmedor.audiorecordinterface.interfaces;

/**
 * Recording view. The container given to setRecordStoryView must not be null, and results come
 * back through RecordDeal.
 */
public interface IRecordAudioView {
	String InterfaceName = "IRecordAudioView";

	/***
	 * 音频录制界面的容器，不能为null，内部根据数据提供者动态生成状态布局，请insertView到此容器内
	 * 
	 * @param id_record_layout
	 */
	void setRecordStoryView(int id_record_layout);

	/*** 初始化录音 ***/
	void initRecoder();

	/*** 开始录音 ***/
	void startRecoder();

	/*** 停止录音 ***/
	void stopRecoder();

	/*** 暂停录音 ***/
	void pauseRecoder();

	/*** 处理录音结果 ***/
	void setRecordDeal(RecordDeal recordDeal);

	/**
	 * stop gets the path where the finished recording file was stored.
	 */
	public interface RecordDeal {
		/** 开始录音  */
		public abstract void start();

		/**
		 * 暂停录音
		 */
		public abstract void pause();

		/**
		 * 结束录音
		 * @param filePath 录音文件储存路径
		 */
		public abstract void stop(String filePath);

	}
}
