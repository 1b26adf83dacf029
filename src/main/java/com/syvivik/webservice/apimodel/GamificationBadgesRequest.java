package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class GamificationBadgesRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("setId")
    private int setId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }
}
