/*
 * Holds the fields of a leave cancellation request in a plain data object. Each field's JSON key
 * is fixed by @SerializedName, so Gson keeps the same keys even if a Java field is renamed. Values
 * go in through setters or reflection and come out through getters, and no method checks or
 * combines them.
 */
package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

public class CancelLeaveRequest {

    @SerializedName("userId")
    private long userId;

    @SerializedName("leaveHistoryId")
    private long leaveHistoryId;

    /**
     * Returns 0 until a project id is set, because the field is a primitive long.
     */
    public long getProjectId() {
        return projectId;
    }

    /**
     * The Integer is unboxed and then widened into the long field, so passing null throws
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
     * A boxed Double, so it stays null when the key is absent, unlike the primitive long ids,
     * which default to 0.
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

    /**
     * A boxed Integer, so null tells an absent page index apart from page 0.
     */
    @SerializedName("nextPageIndex")
    private Integer nextPageIndex;

    @SerializedName("userName")
    private String userName;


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
}
