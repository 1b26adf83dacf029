package com.syvivik.database.model;

public class DeleteOutlet {
    private String createdDate;
    private String gpsLocation;
    private int id;
    private int projectId;
    private String remarks;
    private int storeId;
    private int userId;
    private int userStoreAssignId;

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserStoreAssignId(int userStoreAssignId) {
        this.userStoreAssignId = userStoreAssignId;
    }
}
