package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class ActiveStatusList {
    @SerializedName("userId")
    private int userId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("projectActive")
    private int projectActive;
    @SerializedName("projectInactiveDate")
    private String projectInactiveDate;
    @SerializedName("assignActive")
    private int assignActive;
    @SerializedName("assignInactiveDate")
    private String assignInactiveDate;

    public int getUserId() {
        return userId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getProjectActive() {
        return projectActive;
    }

    public void setProjectActive(int projectActive) {
        this.projectActive = projectActive;
    }

    public String getProjectInactiveDate() {
        return projectInactiveDate;
    }

    public void setProjectInactiveDate(String projectInactiveDate) {
        this.projectInactiveDate = projectInactiveDate;
    }

    public int getAssignActive() {
        return assignActive;
    }

    public void setAssignActive(int assignActive) {
        this.assignActive = assignActive;
    }

    public String getAssignInactiveDate() {
        return assignInactiveDate;
    }

    public void setAssignInactiveDate(String assignInactiveDate) {
        this.assignInactiveDate = assignInactiveDate;
    }
}
