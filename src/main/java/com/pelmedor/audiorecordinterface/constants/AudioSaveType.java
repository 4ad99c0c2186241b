/*
 * Two ways a recorded file can be kept: published or saved.
 */
package com.pelmedor.audiorecordinterface.constants;

/**
 * 录制文件保存方式
 */
public enum AudioSaveType {
	publish, save
}
