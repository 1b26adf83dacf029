/*
 * Holds one check-in/check-out record for a store visit: who, where, when, GPS data and send
 * state. It is a plain mutable holder filled either through the long constructor or field by
 * field. Its toString emits a JSON-shaped string of every field.
 */
package com.syvivik.database.model;

public class CheckInOut {

    private int ActivityDone;
    private int id;
    private int projectId;
    private int checkInId;
    private int storeId;
    private String storeImageName;
    private int reasonId;
    private int planId;
    private int createdBy;
    private String gps;
    private String checkInDate;
    private String checkOutDate;
    private int unplannedReasonId;
    private String signageIds;
    private String deviceName;
    private int appVersion;
    private int storeAssignId;
    private String uName;
    private float gpsAccuracy;
    private int sentFlag;
    private String checkOutGPS;
    private int checkInImage;

    /**
     * Sets every field except id, which stays 0 until setId is called. Parameter order differs
     * from field order (projectId comes after planId), so positional arguments must follow this
     * signature.
     */
    public CheckInOut(int activityDone, int checkInId, int storeId, String storeImageName, int reasonId, int planId, int projectId, int createdBy, String gps, String checkInDate, String checkOutDate, int unplannedReasonId, String signageIds, String deviceName, int appVersion, int storeAssignId, String uName, float gpsAccuracy, int sentFlag, String checkOutGPS, int checkInImage) {
        this.ActivityDone = activityDone;
        this.checkInId = checkInId;
        this.storeId = storeId;
        this.storeImageName = storeImageName;
        this.reasonId = reasonId;
        this.planId = planId;
        this.projectId = projectId;
        this.createdBy = createdBy;
        this.gps = gps;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.unplannedReasonId = unplannedReasonId;
        this.signageIds = signageIds;
        this.deviceName = deviceName;
        this.appVersion = appVersion;
        this.storeAssignId = storeAssignId;
        this.uName = uName;
        this.gpsAccuracy = gpsAccuracy;
        this.sentFlag = sentFlag;
        this.checkOutGPS = checkOutGPS;
        this.checkInImage = checkInImage;
    }

    public CheckInOut() {

    }


    public int getActivityDone() {
        return ActivityDone;
    }

    public void setActivityDone(int activityDone) {
        ActivityDone = activityDone;
    }

    public int getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(int checkInId) {
        this.checkInId = checkInId;
    }

    /**
     * id has a setter but no getter; the value is only visible through toString.
     */
    public void setId(int id) {
        this.id = id;
    }


    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreImageName() {
        return storeImageName;
    }

    public void setStoreImageName(String storeImagePathName) {
        this.storeImageName = storeImagePathName;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getUnplannedReasonId() {
        return unplannedReasonId;
    }

    public void setUnplannedReasonId(int unplanedReasonId) {
        this.unplannedReasonId = unplanedReasonId;
    }

    public String getSignageIds() {
        return signageIds;
    }

    public void setSignageIds(String signageIds) {
        this.signageIds = signageIds;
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

    public int getStoreAssignId() {
        return storeAssignId;
    }

    public void setStoreAssignId(int storeAssignId) {
        this.storeAssignId = storeAssignId;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public String getCheckOutGPS() {
        return checkOutGPS;
    }

    public void setCheckOutGPS(String checkOutGPS) {
        this.checkOutGPS = checkOutGPS;
    }

    public int getCheckInImage() {
        return checkInImage;
    }

    public void setCheckInImage(int checkInImage) {
        this.checkInImage = checkInImage;
    }


    /**
     * Concatenates the fields into JSON-like text with values inserted as-is and nothing escaped.
     * Every value except id is wrapped in quotes, and a null String appears as the text null
     * inside quotes. Several keys differ from the field names ("projectid", "storeImagePathName",
     * "unplanedReasonId"), so anything parsing this text must use these keys.
     */
    @Override
    public String toString() {

        return "{" +
                "\"activityDone\":\"" + ActivityDone +  "\"" +
                ", \"id\":" + id +
                ", \"projectid\":\"" + projectId + "\"" +
                ", \"checkInId\":\"" + checkInId + "\"" +
                ", \"storeId\":\"" + storeId + "\"" +
                ", \"storeImagePathName\":\"" + storeImageName + "\"" +
                ", \"reasonId\":\"" + reasonId + "\"" +
                ", \"planId\":\"" + planId + "\"" +
                ", \"createdBy\":\"" + createdBy + "\"" +
                ", \"gps\":\"" + gps + "\"" +
                ", \"checkInDate\":\"" + checkInDate + "\"" +
                ", \"checkOutDate\":\"" + checkOutDate + "\"" +
                ", \"unplanedReasonId\":\"" + unplannedReasonId + "\"" +
                ", \"signageIds\":\"" + signageIds + "\"" +
                ", \"deviceName\":\"" + deviceName + "\"" +
                ", \"appVersion\":\"" + appVersion + "\"" +
                ", \"storeAssignId\":\"" + storeAssignId + "\"" +
                ", \"uName\":\"" + uName + "\"" +
                ", \"gpsAccuracy\":\"" + gpsAccuracy + "\"" +
                ", \"sentFlag\":\"" + sentFlag + "\"" +
                ", \"checkOutGPS\":\"" + checkOutGPS + "\"" +
                ", \"checkInImage\":\"" + checkInImage + "\"" +
                '}';
    }
}
