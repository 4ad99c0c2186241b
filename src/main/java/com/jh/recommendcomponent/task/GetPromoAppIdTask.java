/*
 * A BaseTask that posts the Gson JSON of the request to the BTP recommend service and keeps the
 * parsed answer as promoAppId. Failure is signalled by throwing JHException from doTask, and that
 * also covers an empty id. success and fail only forward to the ICallBack given at construction.
 */
package com.jh.recommendcomponent.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.recommendcomponent.dto.RequestPromoAppIdDto;

/**
 * Fetches the promo app id of this app; an answer without one fails.
 */
public class GetPromoAppIdTask extends BaseTask {
    private RequestPromoAppIdDto request;
    private ICallBack<String> callBack;
    private String promoAppId;

    public GetPromoAppIdTask(RequestPromoAppIdDto request, ICallBack<String> callBack) {
        this.request = request;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        Gson gson = new Gson();
        try {
            // The endpoint is the configured BTPAddress with the service path appended directly,
            // with no separator added between them.
            String result = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("BTPAddress")
                    + "Pelmedor.AMP.BTP.SV.RecommendSV.svc/GetPromoAppId", gson.toJson(request));
            // The answer is read as a JSON string literal, so Gson returns its text without the
            // quotes. A JSON null gives null.
            promoAppId = gson.fromJson(result, String.class);
        } catch (ContextDTO.UnInitiateException e) {
            // An uninitialised web client is rethrown as JHException with the same message.
            throw new JHException(e.getMessage());
        }
        // TextUtils.isEmpty is true for both null and "", so either one ends the task with an
        // exception instead of a stored id.
        if (TextUtils.isEmpty(promoAppId)) {
            throw new JHException("no promo app id");
        }
    }

    @Override
    public void success() {
        callBack.success(promoAppId);
    }

    @Override
    public void fail(String errorMessage) {
        callBack.fail(errorMessage);
    }
}
