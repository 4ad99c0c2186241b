package com.jh.recommendcomponent.dto;

import java.util.List;

/**
 * The recommend rows of a promo app id.
 */
public class ResultRecommendDataDto {
    private List<RecommendViewDTO> NewsDTOs;

    public List<RecommendViewDTO> getNewsDTOs() {
        return NewsDTOs;
    }
}
