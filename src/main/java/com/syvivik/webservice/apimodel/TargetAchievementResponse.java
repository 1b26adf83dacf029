package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TargetAchievementResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("targetVsAchievementList")
    private List<TargetAchievementList> targetVsAchievementList;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public List<TargetAchievementList> getTargetVsAchievementList() {
        return targetVsAchievementList;
    }
}
