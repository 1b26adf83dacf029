package com.syvivik.model;

public class GeofenceTrackingData {
    private int id;
    private int userId;
    private String userEmail;
    private int storeId;
    private int projectId;
    private String timeZoneDateTime;
    private long timeStamp;
    private String gps;
    private String type;
    private int batteryPercentage;
    private int sentFlag;

    public void setId(int id) { this.id = id; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public int getProjectId() { return projectId; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
    public String getTimeZoneDateTime() { return timeZoneDateTime; }
    public void setTimeZoneDateTime(String timeZoneDateTime) { this.timeZoneDateTime = timeZoneDateTime; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public String getGps() { return gps; }
    public void setGps(String gps) { this.gps = gps; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getBatteryPercentage() { return batteryPercentage; }
    public void setBatteryPercentage(int batteryPercentage) { this.batteryPercentage = batteryPercentage; }
    public int getSentFlag() { return sentFlag; }
    public void setSentFlag(int sentFlag) { this.sentFlag = sentFlag; }
}
