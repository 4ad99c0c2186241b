package com.jh.ssquareinterfacecomponent.dto;

/**
 * A user's nickname and head icon, as UserSV.svc/GetUserBasicInfoNew answers them.
 */
public class UserBasicInfoDTO {
    private String UserId;
    private String Name;
    private String HeadIcon;

    public String getUserId() {
        return UserId;
    }

    public String getName() {
        return Name;
    }

    public String getHeadIcon() {
        return HeadIcon;
    }
}
