/*
 * Request body built through overloaded constructors, each filling a different subset of fields:
 * one takes a password, one a mobile number with an OTP type, one an image, one device name,
 * Firebase token and device id. Fields a constructor leaves alone keep Java defaults, null for
 * strings and 0 for ints. Only mobileNo can be changed after construction.
 */
package com.syvivik.webservice.apimodel;

public class AppResourceRequest {

    private String uName;
    private String password;
    private int userId;
    private int appVersion;
    private int notifyId;
    /**
     * Starts at 0 explicitly; only the two constructors that take a samlAuth argument change it.
     */
    private int samlAuth = 0;
    private String mobileNo;
    private String otpType;
    private String deviceType;
    private String deviceName;
    private String firebaseToken;
    private String deviceId;
    private String userProfile;

    public AppResourceRequest(String uName) {
        this.uName = uName;
    }

    public AppResourceRequest(String uName, int appVersion) {
        this.uName = uName;
        this.appVersion = appVersion;
    }

    public AppResourceRequest(String uName, int userId, int appVersion) {
        this.uName = uName;
        this.userId = userId;
        this.appVersion = appVersion;
    }

    /**
     * Differs from the samlAuth overload below only in its last parameter, a String here and an
     * int there, so the argument type picks the overload. Both take notifyId before appVersion,
     * and swapping those two ints still compiles.
     */
    public AppResourceRequest(String uName, int userId, int notifyId, int appVersion, String deviceType) {
        this.uName = uName;
        this.userId = userId;
        this.notifyId = notifyId;
        this.appVersion = appVersion;
        this.deviceType = deviceType;
    }

    public AppResourceRequest(String uName, int userId, int notifyId, String mobileNo) {
        this.uName = uName;
        this.userId = userId;
        this.notifyId = notifyId;
        this.mobileNo = mobileNo;
    }

    public AppResourceRequest(String uName, int userId, int notifyId, String mobileNo, String otpType) {
        this.uName = uName;
        this.userId = userId;
        this.notifyId = notifyId;
        this.mobileNo = mobileNo;
        this.otpType = otpType;
    }

    /**
     * The image argument is stored as userProfile.
     */
    public AppResourceRequest(String uName, int userId, String image) {
        this.uName = uName;
        this.userId = userId;
        this.userProfile = image;
    }

    public AppResourceRequest(String uName, int userId, String deviceName, String firebaseToken, int appVersion, String deviceType, String deviceId) {
        this.uName = uName;
        this.userId = userId;
        this.deviceName = deviceName;
        this.firebaseToken = firebaseToken;
        this.appVersion = appVersion;
        this.deviceType = deviceType;
        this.deviceId = deviceId;
    }

    /**
     * Assigns appVersion before notifyId, but callers still pass notifyId first and appVersion
     * second.
     */
    public AppResourceRequest(String uName, int userId, int notifyId, int appVersion, int samlAuth) {
        this.uName = uName;
        this.userId = userId;
        this.appVersion = appVersion;
        this.notifyId = notifyId;
        this.samlAuth = samlAuth;
    }

    /**
     * The only constructor that sets password; userId and appVersion stay 0.
     */
    public AppResourceRequest(String uName, String password, int samlAuth) {
        this.uName = uName;
        this.password = password;
        this.samlAuth = samlAuth;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
