/*
 * Carries device type, user name, user id and app version for an active-status call, all set once
 * by the constructor; deviceId and deviceName are never assigned, so they stay null.
 */
package com.syvivik.webservice.apimodel;

public class ActiveStatusRequest {

    private String deviceType;
    private String uName;
    private String deviceId;
    private String deviceName;
    private int userId;
    private int appVersion;

    public ActiveStatusRequest(String deviceType, String uname, int userId, int appVersion) {
        this.deviceType = deviceType;
        this.uName = uname;
        this.userId = userId;
        this.appVersion = appVersion;
    }
}
