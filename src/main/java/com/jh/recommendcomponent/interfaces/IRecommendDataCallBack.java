/*
 * Receives GetRecommendDataTask's outcome: the parsed result, or the failure message.
 */
package com.jh.recommendcomponent.interfaces;

import com.jh.recommendcomponent.dto.ResultRecommendDataDto;

public interface IRecommendDataCallBack {
    void success(ResultRecommendDataDto obj);

    void fail(String errMsg);
}
