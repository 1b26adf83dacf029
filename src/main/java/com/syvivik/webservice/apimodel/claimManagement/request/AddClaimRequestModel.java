package com.syvivik.webservice.apimodel.claimManagement.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AddClaimRequestModel {
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("policyId")
    private int policyId;
    @SerializedName("expenseMonth")
    private String expenseMonth;
    @SerializedName("gps")
    private String gps;
    @SerializedName("accuracy")
    private double accuracy;
    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("isDraft")
    private int isDraft;
    @SerializedName("subClaimRequestsList")
    private List<SubClaimRequestModel> subClaimRequestsList;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setExpenseMonth(String expenseMonth) {
        this.expenseMonth = expenseMonth;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public void setSubClaimRequestsList(List<SubClaimRequestModel> subClaimRequestsList) {
        this.subClaimRequestsList = subClaimRequestsList;
    }
}
