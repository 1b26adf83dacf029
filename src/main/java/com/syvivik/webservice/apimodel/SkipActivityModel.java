package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class SkipActivityModel {
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("activityId")
    private long activityId;
    @SerializedName("skippedStatus")
    private int skippedStatus;
    @SerializedName("gps")
    private String gps;
    @SerializedName("activityPerformDate")
    private String activityPerformDate;
    @SerializedName("insertDate")
    private String insertDate;
    @SerializedName("sentFlag")
    private int sentFlag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getSkippedStatus() {
        return skippedStatus;
    }

    public void setSkippedStatus(int skippedStatus) {
        this.skippedStatus = skippedStatus;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getActivityPerformDate() {
        return activityPerformDate;
    }

    public void setActivityPerformDate(String activityPerformDate) {
        this.activityPerformDate = activityPerformDate;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }
}
