package com.syvivik.database.model;

public class SecondarySaleEmail {
    private String date;
    private int distributorId;
    private int projectId;
    private int storeId;
    private int userId;

    public SecondarySaleEmail(int userId, int storeId, String date, int projectId, int distributorId) {
        this.userId = userId;
        this.storeId = storeId;
        this.date = date;
        this.projectId = projectId;
        this.distributorId = distributorId;
    }

    public String getDate() {
        return date;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUserId() {
        return userId;
    }
}
