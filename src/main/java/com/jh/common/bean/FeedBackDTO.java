package com.jh.common.bean;

/** The body of a feedback submission: the report under the service's parameter name. */
public class FeedBackDTO {
	private FeedbackInfoDTO feedbackInfoDTO;

	public void setFeedbackInfoDTO(FeedbackInfoDTO feedbackInfoDTO) {
		this.feedbackInfoDTO = feedbackInfoDTO;
	}
}
