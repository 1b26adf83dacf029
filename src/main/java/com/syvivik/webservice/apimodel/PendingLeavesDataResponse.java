package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class PendingLeavesDataResponse {
    @SerializedName("leaveTypeId")
    private int leaveTypeId;
    @SerializedName("leaveType")
    private String leaveType;
    @SerializedName("pendingLeaves")
    private float pendingLeaves;
    @SerializedName("paidLeaveFlag")
    private int paidLeaveFlag;

    public int getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public float getPendingLeaves() {
        return pendingLeaves;
    }

    public int getPaidLeaveFlag() {
        return paidLeaveFlag;
    }
}
