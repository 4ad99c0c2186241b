package com.jh.ssquareinterfacecomponent.callback;

import com.jh.ssquareinterfacecomponent.dto.UserLevelDTO;

public interface GetUserLevelCallback {
    /** userLevel is null when the fetch failed. */
    void getUserLevelDTO(UserLevelDTO userLevel);
}
