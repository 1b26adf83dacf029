/*
 * Holds one campaign consumption audit for a store. It records the plan, campaign and store ids,
 * three text readings for before, during and after the campaign, and the GPS position and
 * accuracy. It also records who captured the audit, on which device and app version. It is a plain
 * mutable record with no logic: the constructor fills everything gathered at capture time, and the
 * remaining fields are set separately.
 */
package com.syvivik.database.model;

public class TblCampaignConsumptionAudit {

    private String userEmail;
    private int planId;
    /**
     * Not taken by the constructor, so it stays null unless setCampaignName is called.
     */
    private String campaignName;
    private int campaignId;
    private int storeId;
    /**
     * preCamp, onCamp and postCamp are kept as strings; no parsing or validation happens here.
     */
    private String preCamp;
    private String onCamp;
    private String postCamp;
    /**
     * Defaults to 0 and is not set by the constructor; only setIsAudited changes it.
     */
    private int isAudited;
    /**
     * Stored as a single string; any split into coordinates happens outside this class.
     */
    private String gpsLocation;
    /**
     * A float, unlike the string location, so it is passed and returned as a number.
     */
    private float gpsAccuracy;
    private String createdDate;
    private String deviceName;
    private int userId;
    private int projectId;
    private int appVersion;

    /**
     * The no-argument form leaves every field at its default of 0, 0.0 or null.
     */
    public TblCampaignConsumptionAudit() {
    }

    /**
     * Parameter order does not follow field order: the three campaign readings come before planId,
     * campaignId and storeId. Where neighbouring types match, swapped positional arguments compile
     * without error.
     */
    public TblCampaignConsumptionAudit(String userEmail, String preCamp, String onCamp,
                                       String postCamp, int planId, int campaignId, int storeId,
                                       String gpsLocation, float gpsAccuracy, String createdDate,
                                       String deviceName, int userId, int projectId, int appVersion) {
        this.userEmail = userEmail;
        this.planId = planId;
        this.campaignId = campaignId;
        this.storeId = storeId;
        this.preCamp = preCamp;
        this.onCamp = onCamp;
        this.postCamp = postCamp;
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.createdDate = createdDate;
        this.deviceName = deviceName;
        this.userId = userId;
        this.projectId = projectId;
        this.appVersion = appVersion;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getIsAudited() {
        return isAudited;
    }

    public void setIsAudited(int isAudited) {
        this.isAudited = isAudited;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public String getPreCamp() {
        return preCamp;
    }

    public void setPreCamp(String preCamp) {
        this.preCamp = preCamp;
    }

    public String getOnCamp() {
        return onCamp;
    }

    public void setOnCamp(String onCamp) {
        this.onCamp = onCamp;
    }

    public String getPostCamp() {
        return postCamp;
    }

    public void setPostCamp(String postCamp) {
        this.postCamp = postCamp;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
