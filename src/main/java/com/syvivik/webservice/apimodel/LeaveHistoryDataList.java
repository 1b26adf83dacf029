/*
 * Holds one leave-history entry parsed by Gson, each field filled from the JSON key in its
 * @SerializedName and exposed through a plain getter and setter. Dates stay as the strings
 * received, and nothing parses them or checks that toDate follows formDate.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class LeaveHistoryDataList {

    @SerializedName("comments")
    private String comments;
    @SerializedName("formDate")
    private String formDate;
    /**
     * A double, so part-day amounts such as 0.5 survive parsing; a missing key leaves 0.
     */
    @SerializedName("leaveForNumberOfDays")
    private double leaveForNumberOfDays;
    /**
     * Kept as the raw int code from the JSON; nothing here maps codes to meanings.
     */
    @SerializedName("leaveStatus")
    private int leaveStatus;
    @SerializedName("leaveType")
    private String leaveType;
    @SerializedName("supervisorRemark")
    private String supervisorRemark;
    @SerializedName("toDate")
    private String toDate;

    public String getSupervisorRemark() {
        return supervisorRemark;
    }

    public void setSupervisorRemark(String supervisorRemark) {
        this.supervisorRemark = supervisorRemark;
    }

    /**
     * Gson matches this key literally, so if the annotation text and the server's key differ, the
     * id stays at 0.
     */
    @SerializedName("leaveHistoyId")
    private int leaveHistoyId;

    public int getLeaveHistoyId() {
        return leaveHistoyId;
    }

    public void setLeaveHistoyId(int leaveHistoyId) {
        this.leaveHistoyId = leaveHistoyId;
    }

    public String getFormDate() {
        return formDate;
    }

    public void setFormDate(String formDate) {
        this.formDate = formDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public double getLeaveForNumberOfDays() {
        return leaveForNumberOfDays;
    }

    public void setLeaveForNumberOfDays(double leaveForNumberOfDays) {
        this.leaveForNumberOfDays = leaveForNumberOfDays;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

}
