package com.jh.ssquareinterfacecomponent.dto;

/**
 * A user's level and growth value, as UserGrowValueSV.svc/GetUserIULevelByUserID answers them.
 */
public class UserLevelDTO {
    private String UserId;
    private int Level;
    private int GrowValue;

    public String getUserId() {
        return UserId;
    }

    public int getLevel() {
        return Level;
    }

    public int getGrowValue() {
        return GrowValue;
    }
}
