/*
 * Holds the result of one image compression: the source path, the path of the file to use, a
 * GUID-based name carrying the source's extension, the pixel width and height, and a failure flag.
 */
package com.jh.news.more.activity.compress;

/** 压缩图片 **/
public class CompressImageBean {

	// 判断是否失败
	private boolean isfailed; 

	public boolean isIsfailed() {
		return isfailed;
	}
	public void setIsfailed(boolean isfailed) {
		this.isfailed = isfailed;
	}
	// 原来图片
	private String localPath;
	public String getLocalPath() {
		return localPath;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	// 临时图片
	private String localPath_temp;
	public String getLocalPath_temp() {
		return localPath_temp;
	}
	public void setLocalPath_temp(String localPath_temp) {
		this.localPath_temp = localPath_temp;
	}
	
	// guid
	private String localPath_guid;
	public String getLocalPath_guid() {
		return localPath_guid;
	}
	public void setLocalPath_guid(String localPath_guid) {
		this.localPath_guid = localPath_guid;
	}
	// 宽度
	private int width;
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	
	// 高度
	private int height;
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	/**
	 * The text lists every field except the failure flag.
	 */
	@Override
	public String toString() {
		return "CompressImageBean [localPath=" + localPath
				+ ", localPath_temp=" + localPath_temp + ", localPath_guid="
				+ localPath_guid + ", width=" + width + ", height=" + height
				+ "]";
	}
}
