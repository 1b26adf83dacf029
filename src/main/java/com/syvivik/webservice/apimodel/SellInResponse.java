package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class SellInResponse {
    @SerializedName("outletId")
    private int outletId;
    @SerializedName("productId")
    private int productId;
    @SerializedName("productLevel")
    private int productLevel;
    @SerializedName("clientProductCode")
    private String clientProductCode;
    @SerializedName("targetVolume")
    private double targetVolume;
    @SerializedName("targetPayout")
    private double targetPayout;
    @SerializedName("monthYear")
    private String monthYear;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("active")
    private int active;
    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("updatedOn")
    private String updatedOn;
    @SerializedName("sentFlag")
    private int sentFlag;

    public int getOutletId() {
        return outletId;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductLevel() {
        return productLevel;
    }

    public String getClientProductCode() {
        return clientProductCode;
    }

    public double getTargetVolume() {
        return targetVolume;
    }

    public double getTargetPayout() {
        return targetPayout;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getActive() {
        return active;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }
}
