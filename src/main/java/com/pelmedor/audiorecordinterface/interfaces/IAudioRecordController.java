/*
 * Declares the audio recorder contract, with methods to initialise, start, pause and stop
 * recording and to query whether it is recording, the elapsed seconds and the output file path.
 * Three setters attach the callback interfaces from the callback package: a VolumeChangeListener
 * for decibel level, a RecordStatusChangedListener for recorder state changes and an
 * IRecordSecondUpdateListener for elapsed-time updates.
 */
package com.pelmedor.audiorecordinterface.interfaces;

import com.pelmedor.audiorecordinterface.callback.IRecordSecondUpdateListener;
import com.pelmedor.audiorecordinterface.callback.RecordStatusChangedListener;
import com.pelmedor.audiorecordinterface.callback.VolumeChangeListener;

public interface IAudioRecordController {
	
	/** 初始化录音器 */
    public void initRecoder();
    
    /** 开始录音 */
    public void startRecoder();
    
    /** 停止录音 */
    public void stopRecoder();
    
    /** 暂停录音 */
    public void pauseRecoder();
    
    /** 录音器是否正在录音 */
    boolean isRecording();
    
    /** 获取录音时长 */
    long getRecordSeconds();
    
    /** 获取录音文件路径 */
    String getAudioFilePath();
    
    /**
     * 设置音量改变监听
     * @param mListener
     */
    void setVolumeChangeListener(VolumeChangeListener mListener);
    
    /**
     * 设置录音器状态改变监听
     * @param mListener
     */
    void setRecordStatusChangedListener(RecordStatusChangedListener mListener);
    
    /**
     * 设置录音时间更新监听
     * @param mListener
     */
    void setRecordSecondUpdateListener(IRecordSecondUpdateListener mListener);
    
}
