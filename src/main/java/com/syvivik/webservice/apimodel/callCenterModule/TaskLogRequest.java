package com.syvivik.webservice.apimodel.callCenterModule;

import com.google.gson.annotations.SerializedName;

public class TaskLogRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("userName")
    private String userName;

    public TaskLogRequest(int userId, int projectId, String taskId, String userName) {
        this.userId = userId;
        this.projectId = projectId;
        this.taskId = taskId;
        this.userName = userName;
    }
}
