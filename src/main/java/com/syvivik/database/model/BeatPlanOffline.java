package com.syvivik.database.model;

public class BeatPlanOffline {
    private int action;
    private String planDate;
    private int planId;
    private int planStatus;
    private int projectId;
    private int status;
    private int storeId;

    public BeatPlanOffline(int projectId, int storeId, int planId, int planStatus, int status, int action, String planDate) {
        this.projectId = projectId;
        this.storeId = storeId;
        this.planId = planId;
        this.planStatus = planStatus;
        this.status = status;
        this.action = action;
        this.planDate = planDate;
    }

    public int getAction() {
        return action;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getPlanId() {
        return planId;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }
}
