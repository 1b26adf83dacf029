package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LeavesHistoryDataResponse implements Serializable {
    @SerializedName("leaveHistoyId")
    private int leaveHistoyId;
    @SerializedName("leaveTypeId")
    private int leaveTypeId;
    @SerializedName("leaveType")
    private String leaveType;
    @SerializedName("formDate")
    private String formDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("leaveForNumberOfDays")
    private double leaveForNumberOfDays;
    @SerializedName("leaveStatus")
    private int leaveStatus;
    @SerializedName("comments")
    private String comments;
    @SerializedName("supervisedOn")
    private String supervisedOn;
    @SerializedName("supervisorName")
    private String supervisorName;
    @SerializedName("supervisorRemark")
    private String supervisorRemark;
    @SerializedName("nextPageIndex")
    private int nextPageIndex;

    public int getLeaveHistoyId() {
        return leaveHistoyId;
    }

    public int getLeaveTypeId() {
        return leaveTypeId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getFormDate() {
        return formDate;
    }

    public String getToDate() {
        return toDate;
    }

    public double getLeaveForNumberOfDays() {
        return leaveForNumberOfDays;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public String getComments() {
        return comments;
    }

    public String getSupervisedOn() {
        return supervisedOn;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public String getSupervisorRemark() {
        return supervisorRemark;
    }

    public int getNextPageIndex() {
        return nextPageIndex;
    }
}
