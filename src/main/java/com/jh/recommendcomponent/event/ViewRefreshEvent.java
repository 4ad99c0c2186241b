package com.jh.recommendcomponent.event;

/**
 * Posted when a recommend load ends: success, and DATA, NO_DATA or the failure text.
 */
public class ViewRefreshEvent {
    public static final String DATA = "DATA";
    public static final String NO_DATA = "NO_DATA";

    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
