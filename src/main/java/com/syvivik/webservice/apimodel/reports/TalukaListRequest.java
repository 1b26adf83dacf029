package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class TalukaListRequest {
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("userId")
    private int userId;
    @SerializedName("distId")
    private int distId;
    @SerializedName("projectId")
    private int projectId;

    public TalukaListRequest(String userEmail, int userId, int distId, int projectId) {
        this.userEmail = userEmail;
        this.userId = userId;
        this.distId = distId;
        this.projectId = projectId;
    }
}
