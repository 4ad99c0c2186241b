package com.jh.news.praise.model;

/** The service's answer to a submitted report. */
public class ReturnInfoDTOExt {
	private boolean IsSuccess;

	public boolean isIsSuccess() {
		return IsSuccess;
	}
}
