package com.syvivik.database;

public class PlannedStoreRoute {
    private int parentId;
    private int projectId;
    private int sequence;
    private int storeId;

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
