package com.syvivik.model;

import com.google.gson.annotations.SerializedName;

public class DashboardTrackingModel {
    @SerializedName("userId")
    private int userId;
    @SerializedName("userEmail")
    private String userEmail;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("reportId")
    private String reportId;
    @SerializedName("reportName")
    private String reportName;

    public void setUserId(int userId) { this.userId = userId; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public void setReportId(String reportId) { this.reportId = reportId; }
    public void setReportName(String reportName) { this.reportName = reportName; }
}
