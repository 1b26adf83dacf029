package com.syvivik.database;

public class TblCampaignStore {
    private int campaineId;
    private int mgbIndicator;
    private int projectId;
    private int status;
    private int storeId;
    private String transactionDate;

    public int getCampaineId() {
        return campaineId;
    }

    public int getMgbIndicator() {
        return mgbIndicator;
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

    public String getTransactionDate() {
        return transactionDate;
    }
}
