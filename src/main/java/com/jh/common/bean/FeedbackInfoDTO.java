/*
 * Only setters exist, so code never reads a report back; the fields are read reflectively when the
 * report is serialised, which is why their capitalised names must stay as they are.
 */
package com.jh.common.bean;

/** One feedback report, in the feedback service's field names. */
public class FeedbackInfoDTO {
	private String AppId;
	private String AppPackageId;
	private String ClientVersion;
	private String Description;
	private String PhoneModel;
	private String PhoneOS;
	private String ProcessState;
	private String UserId;
	private String UserName;
	/**
	 * An int, so it defaults to 0 when never set, where the string fields default to null.
	 */
	private int OpinionInfoType;
	private String NewsId;
	private String NewsTitle;

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setAppPackageId(String appPackageId) {
		AppPackageId = appPackageId;
	}

	public void setClientVersion(String clientVersion) {
		ClientVersion = clientVersion;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setPhoneModel(String phoneModel) {
		PhoneModel = phoneModel;
	}

	public void setPhoneOS(String phoneOS) {
		PhoneOS = phoneOS;
	}

	public void setProcessState(String processState) {
		ProcessState = processState;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setOpinionInfoType(int opinionInfoType) {
		OpinionInfoType = opinionInfoType;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}
}
