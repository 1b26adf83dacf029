package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

public class LBRankRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("levelId")
    private int levelId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("period")
    private int period;

    public LBRankRequest(int userId, int projectId, String userName) {
        this.userId = userId;
        this.projectId = projectId;
        this.userName = userName;
    }

    public LBRankRequest(int userId, int projectId, int levelId, String userName, int period) {
        this(userId, projectId, userName);
        this.levelId = levelId;
        this.period = period;
    }
}
