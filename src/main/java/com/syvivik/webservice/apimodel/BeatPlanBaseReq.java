package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class BeatPlanBaseReq {
    @SerializedName("userId")
    private int userId;
    @SerializedName("uName")
    private String uName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("appVersion")
    private int appVersion;

    public BeatPlanBaseReq(int userId, String uName, int projectId, int appVersion) {
        this.userId = userId;
        this.uName = uName;
        this.projectId = projectId;
        this.appVersion = appVersion;
    }
}
