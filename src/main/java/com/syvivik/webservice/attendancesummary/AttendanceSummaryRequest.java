package com.syvivik.webservice.attendancesummary;

import com.google.gson.annotations.SerializedName;

public class AttendanceSummaryRequest {
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("userName")
    private String userName;

    public AttendanceSummaryRequest(String fromDate, String toDate, int userId, int projectId, String userName) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.userId = userId;
        this.projectId = projectId;
        this.userName = userName;
    }
}
