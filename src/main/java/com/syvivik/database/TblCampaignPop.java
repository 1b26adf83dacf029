package com.syvivik.database;

public class TblCampaignPop {
    private int campaineId;
    private int popId;
    private int projectId;
    private int status;

    public int getCampaineId() {
        return campaineId;
    }

    public int getPopId() {
        return popId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }
}
