package com.jh.recommendcomponent.dto;

/**
 * Asks for the recommend rows of a promo app id.
 */
public class RequestRecommendDataDto {
    private String PromoAppId;

    public RequestRecommendDataDto(String promoAppId) {
        PromoAppId = promoAppId;
    }
}
