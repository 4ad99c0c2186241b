/*
 * Fetches a user's growth level as a BaseTask. doTask posts the user id to GetUserIULevelByUserID
 * and parses the reply into UserLevelDTO. success and fail both hand the userLevel field, which
 * may be null, to GetUserLevelCallback.
 */
package com.jh.ssquareinterfacecomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.ssquareinterfacecomponent.callback.GetUserLevelCallback;
import com.jh.ssquareinterfacecomponent.dto.UserLevelDTO;
import com.jh.util.GsonUtil;

/**
 * 获取用户成长值
 */
public class GetUserLevelTask extends BaseTask {
    private String userid;
    private UserLevelDTO userLevel;
    /**
     * Resolved once from the PIPAddress base, when the task is constructed.
     */
    private final String urlAddress = AddressConfig.getInstance().getAddress("PIPAddress")+"Pelmedor.AMP.PIP.SV.UserGrowValueSV.svc/GetUserIULevelByUserID";
    private GetUserLevelCallback callback;
    public GetUserLevelTask(String id, GetUserLevelCallback callback) {
        userid = id;
        this.callback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // The body is built by string concatenation, so an id of abc gives {"userId":"abc"}. No
        // connectivity check runs before the request.
        String req="{\"userId\":\""+userid+"\"}";
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            client.setConnectTimeout(30000);
            client.setRetryTimes(1);
            String result =client.request(urlAddress,req);
            userLevel = GsonUtil.parseMessage(result,UserLevelDTO.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            setSuccessFlag(false);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (callback != null) {
            callback.getUserLevelDTO(userLevel);
        }
    }

    @Override
    public void success() {
        super.success();
        if (callback != null) {
            callback.getUserLevelDTO(userLevel);
        }
    }
}
