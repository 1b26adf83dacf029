package com.syvivik.webservice.apimodel.claimManagement.request;

import com.google.gson.annotations.SerializedName;

public class ViewClaimBaseModel {
    @SerializedName("appVersion")
    private int appVersion;
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("claimCode")
    private long claimCode;
    @SerializedName("fromClaimDate")
    private String fromClaimDate;
    @SerializedName("toClaimDate")
    private String toClaimDate;

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setClaimCode(long claimCode) {
        this.claimCode = claimCode;
    }

    public void setFromClaimDate(String fromClaimDate) {
        this.fromClaimDate = fromClaimDate;
    }

    public void setToClaimDate(String toClaimDate) {
        this.toClaimDate = toClaimDate;
    }
}
