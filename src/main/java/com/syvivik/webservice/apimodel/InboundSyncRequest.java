/*
 * Request listing the inbound revisions a user has received, with the user's id and email, app
 * version, current date and language code. Unlike the other sync requests here, it has a getter
 * and a setter for every field, so a built request can be adjusted later.
 */
package com.syvivik.webservice.apimodel;

import java.util.List;

public class InboundSyncRequest {
    private int userId;
    /**
     * A list of InboundRevision stored by reference; this class does not check for null or empty
     * lists.
     */
    private List<InboundRevision> receivedInboundList;
    private String userEmail;
    private int appVersion;
    /**
     * The date is kept as text, and no format is enforced.
     */
    private String currentDate;
    private String languageCode;

    public InboundSyncRequest(int userId, List<InboundRevision> receivedInboundList, String userEmail, int appVersion, String currentDate, String languageCode) {
        this.userId = userId;
        this.receivedInboundList = receivedInboundList;
        this.userEmail = userEmail;
        this.appVersion = appVersion;
        this.currentDate = currentDate;
        this.languageCode = languageCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the same list, so edits through it change this request.
     */
    public List<InboundRevision> getReceivedInboundList() {
        return receivedInboundList;
    }

    public void setReceivedInboundList(List<InboundRevision> receivedInboundList) {
        this.receivedInboundList = receivedInboundList;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
