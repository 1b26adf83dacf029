package com.syvivik.database.model;

public class TimeSpentOnStoreDetailsModel {
    private String inTime;
    private int moduleId;
    private String outTime;
    private int projectId;
    private int storeId;
    private String totalTime;

    public String getInTime() {
        return inTime;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getOutTime() {
        return outTime;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getTotalTime() {
        return totalTime;
    }
}
