package com.syvivik.webservice.apimodel.claimManagement.request;

import com.google.gson.annotations.SerializedName;

public class RemainingExpenseRequestModel {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("policyId")
    private int policyId;
    @SerializedName("claimDate")
    private String claimDate;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setClaimDate(String claimDate) {
        this.claimDate = claimDate;
    }
}
