/*
 * Plain data holder for a share response: a success flag, a message, and share content, topic,
 * description, source, target URL and icon strings, each with a getter and setter. Only the URL
 * getter changes its value on the way out; every other getter returns the field as stored.
 */
package com.jh.publicshareinterface.model;

public class GetShareInfoDTO {
    private boolean IsSuccess;
    private String Message;
    private String ShareContent;
    private String ShareTopic;
    private String ShareDesc;
    private String ShareMessSrc;
    private String ShareGotoUrl;
    private String Icon;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String shareContent) {
        ShareContent = shareContent;
    }

    public String getShareTopic() {
        return ShareTopic;
    }

    public void setShareTopic(String shareTopic) {
        ShareTopic = shareTopic;
    }

    public String getShareDesc() {
        return ShareDesc;
    }

    public void setShareDesc(String shareDesc) {
        ShareDesc = shareDesc;
    }

    public String getShareMessSrc() {
        return ShareMessSrc;
    }

    public void setShareMessSrc(String shareMessSrc) {
        ShareMessSrc = shareMessSrc;
    }

    public String getShareGotoUrl() {
        // Every occurrence of "devbac" is replaced by "bac" on read, so a stored "devbac/item" is
        // returned as "bac/item", while the field itself keeps the original. replaceAll treats its
        // first argument as a regex, but this one has no special characters. A null URL skips the
        // replace and is returned as null.
        if (ShareGotoUrl != null) {
            return ShareGotoUrl.replaceAll("devbac", "bac");
        }
        return ShareGotoUrl;
    }

    public void setShareGotoUrl(String shareGotoUrl) {
        ShareGotoUrl = shareGotoUrl;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }
}
