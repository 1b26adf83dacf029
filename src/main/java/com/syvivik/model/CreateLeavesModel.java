/*
 * Carries the fields for creating a leave entry: user, project, dates, number of days, leave type,
 * comments, paging index, a back-dated flag and hrmsLeaveId. Gson maps each field to a fixed key
 * through @SerializedName. Getters and setters only move values in and out, with no checks or
 * derived values.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

public class CreateLeavesModel {

    @SerializedName("userId")
    private long userId;

    @SerializedName("leaveHistoryId")
    private long leaveHistoryId;

    public long getProjectId() {
        return projectId;
    }

    /**
     * Unboxes the Integer and widens it into the long field, so a null argument throws
     * NullPointerException.
     */
    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @SerializedName("projectId")
    private long projectId;

    @SerializedName("fromDate")
    private String fromDate;


    @SerializedName("toDate")
    private String toDate;


    /**
     * Boxed, so it is null when no day count was given; the primitive ids instead default to 0.
     */
    @SerializedName("leaveForNumberOfDays")
    private Double leaveForNumberOfDays;

    public Double getLeaveForNumberOfDays() {
        return leaveForNumberOfDays;
    }

    public void setLeaveForNumberOfDays(Double leaveForNumberOfDays) {
        this.leaveForNumberOfDays = leaveForNumberOfDays;
    }

    @SerializedName("leaveTypeId")
    private long leaveTypeId;

    @SerializedName("comments")
    private String comments;

    @SerializedName("nextPageIndex")
    private Integer nextPageIndex;

    @SerializedName("userName")
    private String userName;


    /**
     * Stored as an int rather than a boolean, so any number can be set and sent under isBackDated.
     */
    @SerializedName("isBackDated")
    private int isBackDated;

    public int getIsBackDated() {
        return isBackDated;
    }

    public void setIsBackDated(int isBackDated) {
        this.isBackDated = isBackDated;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLeaveHistoryId() {
        return leaveHistoryId;
    }

    public void setLeaveHistoryId(long leaveHistoryId) {
        this.leaveHistoryId = leaveHistoryId;
    }

    public Integer getNextPageIndex() {
        return nextPageIndex;
    }

    public void setNextPageIndex(Integer nextPageIndex) {
        this.nextPageIndex = nextPageIndex;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(long leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }


    public int getHrmsLeaveId() {
        return hrmsLeaveId;
    }

    public void setHrmsLeaveId(int hrmsLeaveId) {
        this.hrmsLeaveId = hrmsLeaveId;
    }

    /**
     * Declared after its accessors, which makes no difference to them. It defaults to 0 when the
     * key is absent.
     */
    @SerializedName("hrmsLeaveId")
    private int hrmsLeaveId;

}
