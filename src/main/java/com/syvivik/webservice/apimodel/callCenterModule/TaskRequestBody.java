package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

public class TaskRequestBody {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("taskStatus")
    private String taskStatus;
    @SerializedName("appVersion")
    private int appVersion;

    public TaskRequestBody(int userId, String userName, int projectId, String taskStatus, int appVersion) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
        this.taskStatus = taskStatus;
        this.appVersion = appVersion;
    }
}
