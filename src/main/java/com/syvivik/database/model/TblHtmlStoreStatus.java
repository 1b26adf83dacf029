package com.syvivik.database.model;

public class TblHtmlStoreStatus {
    private int parentOutletId;
    private int projectId;
    private int storeId;
    private int storeStatus;
    private int userId;

    public TblHtmlStoreStatus() {
    }

    public TblHtmlStoreStatus(int storeId, int parentOutletId, int storeStatus, int projectId, int userId) {
        this.storeId = storeId;
        this.parentOutletId = parentOutletId;
        this.storeStatus = storeStatus;
        this.projectId = projectId;
        this.userId = userId;
    }

    public int getParentOutletId() {
        return parentOutletId;
    }

    public void setParentOutletId(int parentOutletId) {
        this.parentOutletId = parentOutletId;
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

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
