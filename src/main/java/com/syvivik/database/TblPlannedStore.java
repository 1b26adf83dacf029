package com.syvivik.database;

public class TblPlannedStore {
    private String clientStoreCode;
    private String imagePath;
    private String planDate;
    private int planId;
    private int projectId;
    private int status;
    private String storeCode;
    private String storeGps;
    private int storeId;
    private String storeName;
    private int userId;
    private int userStoreAssignId;
    private boolean visited;

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getPlanId() {
        return planId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreGps() {
        return storeGps;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserStoreAssignId() {
        return userStoreAssignId;
    }

    public boolean isVisited() {
        return visited;
    }
}
