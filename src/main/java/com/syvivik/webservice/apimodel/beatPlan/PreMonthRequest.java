package com.syvivik.webservice.apimodel.beatPlan;

import com.google.gson.annotations.SerializedName;

public class PreMonthRequest {
    @SerializedName("userName")
    private String userName;
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;

    public PreMonthRequest(String userName, int userId, int projectId) {
        this.userName = userName;
        this.userId = userId;
        this.projectId = projectId;
    }
}
