package com.jh.common.about.service;

/**
 * The app package's start-page face: the address of its start image.
 */
public class AppPackFaceStartImgDTO {
	private String StartImgUrl;

	public String getStartImgUrl() {
		return StartImgUrl;
	}
}
