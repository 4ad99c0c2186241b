/*
 * Same shape as GetPromoAppIdTask, but for the GetRecommendData path. The request body is the Gson
 * JSON of RequestRecommendDataDto, and the answer is parsed into ResultRecommendDataDto. success
 * and fail forward to the IRecommendDataCallBack. No check is made on the parsed result.
 */
package com.jh.recommendcomponent.task;

import com.google.gson.Gson;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.recommendcomponent.dto.RequestRecommendDataDto;
import com.jh.recommendcomponent.dto.ResultRecommendDataDto;
import com.jh.recommendcomponent.interfaces.IRecommendDataCallBack;

/**
 * Fetches the recommend rows of a promo app id.
 */
public class GetRecommendDataTask extends BaseTask {
    private RequestRecommendDataDto request;
    private IRecommendDataCallBack callBack;
    private ResultRecommendDataDto result;

    public GetRecommendDataTask(RequestRecommendDataDto request, IRecommendDataCallBack callBack) {
        this.request = request;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        Gson gson = new Gson();
        try {
            String answer = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("BTPAddress")
                    + "Pelmedor.AMP.BTP.SV.RecommendSV.svc/GetRecommendData", gson.toJson(request));
            // Gson fills NewsDTOs by its capitalized name, so a missing key leaves getNewsDTOs
            // returning null. A JSON null answer leaves result itself null.
            result = gson.fromJson(answer, ResultRecommendDataDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            // The uninitialised-client error becomes a JHException, the only checked exception
            // doTask declares.
            throw new JHException(e.getMessage());
        }
    }

    @Override
    public void success() {
        // result goes to the callback as parsed, so the callback must handle a null result or a
        // null or empty list.
        callBack.success(result);
    }

    @Override
    public void fail(String errorMessage) {
        callBack.fail(errorMessage);
    }
}
