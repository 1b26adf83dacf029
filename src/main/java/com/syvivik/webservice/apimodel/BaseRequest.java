package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;

    public BaseRequest() {
    }

    public BaseRequest(int userId, String userName, int projectId) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
