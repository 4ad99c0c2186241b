package com.jh.recommendcomponent.dto;

/**
 * Asks for the promo app id of this app.
 */
public class RequestPromoAppIdDto {
    private String AppId;

    public RequestPromoAppIdDto(String appId) {
        AppId = appId;
    }
}
