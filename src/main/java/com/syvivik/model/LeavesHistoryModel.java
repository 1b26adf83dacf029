package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

public class LeavesHistoryModel {
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("nextPageIndex")
    private int nextPageIndex;

    public void setUserId(int userId) { this.userId = userId; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setNextPageIndex(int nextPageIndex) { this.nextPageIndex = nextPageIndex; }
}
