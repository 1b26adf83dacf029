package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class QlikDashBoardRequest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("storeId")
    private int storeId;

    public QlikDashBoardRequest(int userId, String userName, int projectId, int storeId) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
        this.storeId = storeId;
    }
}
