/*
 * Fetches a user's basic info as a BaseTask. doTask checks connectivity, posts a JSON body with
 * the user id to the GetUserBasicInfoNew endpoint, and parses the reply into a UserBasicInfoDTO.
 * success and fail both pass the userInfo field to the same callback method, which gets null
 * whenever doTask did not reach the parse.
 */
package com.jh.ssquareinterfacecomponent.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetworkUtils;
import com.jh.ssquareinterfacecomponent.callback.IGetUserBasicInfoCallback;
import com.jh.ssquareinterfacecomponent.dto.UserBasicInfoDTO;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户头像、昵称接口最新
 */
public class GetUserBasicInfoNewTask extends BaseTask {
    private String userId;
    private UserBasicInfoDTO userInfo;
    /**
     * Built when the task is constructed, by appending the service path to the configured
     * CBCAddress base, so it uses the address value at construction time.
     */
    private final String urlAddress = AddressConfig.getInstance().getAddress("CBCAddress")+"Pelmedor.AMP.CBC.SV.UserSV.svc/GetUserBasicInfoNew";
    private Context context;
    private IGetUserBasicInfoCallback callback;
    public GetUserBasicInfoNewTask(Context context,String userId, IGetUserBasicInfoCallback callback) {
        this.userId = userId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // An offline device fails at once with a JHException instead of waiting out the 30-second
        // connect timeout.
        if(!NetworkUtils.isNetworkAvailable(context)){
            throw new JHException("net do not work!");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            client.setConnectTimeout(30000);
            client.setRetryTimes(1);
            Map<String,Object> maps = new HashMap<String,Object>();
            maps.put("userId", userId);
            // GsonUtil serialises the body as {"userId": <id>, "isCheck": false}.
            maps.put("isCheck", false);
            String result =client.request(urlAddress,GsonUtil.toJson(maps));
            userInfo = GsonUtil.parseMessage(result,UserBasicInfoDTO.class);

        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            setSuccessFlag(false);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (callback != null) {
            callback.getUserBasicInfo(userInfo);
        }
    }

    @Override
    public void success() {
        super.success();
        if (callback != null) {
            callback.getUserBasicInfo(userInfo);
        }
    }
}
