/*
 * Captures one campaign visit outcome for a store. All values are set once through the
 * constructor, and the class exposes no accessors.
 */
package com.syvivik.webservice.apimodel;

public class VisitCampaignSyncRequest {
    private int campaignId;
    private int planId;
    private int storeId;
    /**
     * createdDate is a long while date is a String, so the two carry time in different forms.
     */
    private long createdDate;
    private int userId;
    private int projectId;
    private int reasonId;
    private int markForDelete;
    private String userEmail;
    private String deviceName;
    private int appVersion;
    private String gpsLocation;
    private float gpsAccuracy;
    private String date;

    /**
     * The first parameter is userId while the first field is campaignId. With six int parameters
     * in a row, callers must follow this order exactly, because a swap still compiles.
     */
    public VisitCampaignSyncRequest(int userId, int projectId, int planId, int campaignId, int storeId, int reasonId, long createdDate, int markForDelete, String userEmail, String deviceName, int appVersion, String gpsLocation,float gpsAccuracy,String date) {
        this.campaignId = campaignId;
        this.planId = planId;
        this.storeId = storeId;
        this.createdDate = createdDate;
        this.userId = userId;
        this.projectId = projectId;
        this.reasonId = reasonId;
        this.markForDelete = markForDelete;
        this.userEmail = userEmail;
        this.deviceName = deviceName;
        this.appVersion=appVersion;
        this.gpsLocation=gpsLocation;
        this.gpsAccuracy=gpsAccuracy;
        this.date=date;
    }
}
