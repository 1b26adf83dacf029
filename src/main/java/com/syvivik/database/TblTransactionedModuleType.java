package com.syvivik.database;

public class TblTransactionedModuleType {
    private int moduleId;
    private int moduleType;
    private int projectId;
    private int storeId;
    private int taskCompleted;
    private int taskRequired;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getTaskCompleted() {
        return taskCompleted;
    }

    public void setTaskCompleted(int taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    public int getTaskRequired() {
        return taskRequired;
    }

    public void setTaskRequired(int taskRequired) {
        this.taskRequired = taskRequired;
    }
}
