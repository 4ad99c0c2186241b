/*
 * Builds the request bodies for both recommend tasks and holds the last row list. Each call builds
 * a new request object.
 */
package com.jh.recommendcomponent.model;

import com.jh.common.app.application.AppSystem;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.dto.RequestPromoAppIdDto;
import com.jh.recommendcomponent.dto.RequestRecommendDataDto;
import com.jh.recommendcomponent.utils.ActionTypeEnum;

import java.util.List;

/**
 * The recommend view's data: the requests it sends and the rows last loaded.
 */
public class RecommendDataModel {
    /**
     * Null until setRecommendViewDTOs is first called.
     */
    private List<RecommendViewDTO> recommendViewDTOs;

    public RequestPromoAppIdDto getPromoAppidInfo() {
        // The app id is read from AppSystem at each call, not cached in the model.
        return new RequestPromoAppIdDto(AppSystem.getInstance().getAppId());
    }

    public RequestRecommendDataDto getRecommendDataInfo(String promoAppId, ActionTypeEnum action) {
        // Only promoAppId goes into the request body.
        return new RequestRecommendDataDto(promoAppId);
    }

    public List<RecommendViewDTO> getRecommendViewDTOs() {
        return recommendViewDTOs;
    }

    public void setRecommendViewDTOs(List<RecommendViewDTO> recommendViewDTOs) {
        this.recommendViewDTOs = recommendViewDTOs;
    }
}
