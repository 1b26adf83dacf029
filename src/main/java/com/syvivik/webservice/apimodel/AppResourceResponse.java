/*
 * Receives an auth-status reply. Gson binds snake_case or differently spelled keys through
 * @SerializedName and all other keys by field name. It carries success and error indicators, user
 * identity, notifications, a token, SAML settings, version numbers, contact details, a GPS flag
 * and per-project user details. Missing ints read as 0, and missing strings and lists as null.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.ProjectWiseUserDetails;

import java.util.List;

public class AppResourceResponse {

    /**
     * Has no annotation, so it binds to the key success; a missing key leaves it false.
     */
    private boolean success;
    //    "auth_status": "SUCCESS",
    @SerializedName("auth_status")
    private String authStatus;
    @SerializedName("user_id")
    private int userId;
    /**
     * user_name is parsed as an int, so non-numeric text under that key makes parsing fail instead
     * of yielding a string.
     */
    @SerializedName("user_name")
    private int userName;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    //    "error_flag": 0,
    @SerializedName("error_flag")
    private int errorFlag;
    /**
     * getNotificationList returns this reference as-is, so it is null when the key is absent and
     * callers must check it before iterating.
     */
    private List<NotificationResponse> notificationList;

    private String token;

    private String personalEmail;
    private String officialEmail;

    @SerializedName("samlFlag")
    private int samlFlag;

    public int getSamlFlag() {
        return samlFlag;
    }

    public void setSamlFlag(int samlFlag) {
        this.samlFlag = samlFlag;
    }

    @SerializedName("samlURL")
    private String samlURL;

    public String getSamlURL() {
        return samlURL;
    }

    public void setSamlURL(String samlURL) {
        this.samlURL = samlURL;
    }

    /**
     * versionRequired and newVersion bind to keys spelled exactly like the fields.
     */
    private int versionRequired;

    private String userImage;


    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    private int newVersion;


    private String mobile;


    public String getMobile() {
        return mobile;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getVersionRequired() {
        return versionRequired;
    }

    public void setVersionRequired(int versionRequired) {
        this.versionRequired = versionRequired;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getErrorFlag() {
        return errorFlag;
    }

    public List<NotificationResponse> getNotificationList() {
        return notificationList;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    @SerializedName("detectGPS")
    private int detectGPS;

    public int getDetectGPS() {
        return detectGPS;
    }

    public void setDetectGPS(int detectGPS) {
        this.detectGPS = detectGPS;
    }

    public int getUserName() {
        return userName;
    }

    public void setUserName(int userName) {
        this.userName = userName;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public String getOfficialEmail() {
        return officialEmail;
    }

    public void setOfficialEmail(String officialEmail) {
        this.officialEmail = officialEmail;
    }

    /**
     * Null if the payload omits the projectWiseUserDetails key.
     */
    @SerializedName("projectWiseUserDetails")
    private List<ProjectWiseUserDetails> projectWiseUserDetails;

    public List<ProjectWiseUserDetails> getProjectWiseUserDetails() {
        return projectWiseUserDetails;
    }

    public void setProjectWiseUserDetails(List<ProjectWiseUserDetails> projectWiseUserDetails) {
        this.projectWiseUserDetails = projectWiseUserDetails;
    }
}
