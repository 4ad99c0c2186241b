package com.jh.ssquareinterfacecomponent.callback;

import com.jh.ssquareinterfacecomponent.dto.UserBasicInfoDTO;

public interface IGetUserBasicInfoCallback {
    /** userInfo is null when the fetch failed. */
    void getUserBasicInfo(UserBasicInfoDTO userInfo);
}
