package com.syvivik.database;

public class TblPrices {
    private int categoryId;
    private int channelId;
    private int classificationId;
    private double distributorPrice;
    private double mrp;
    private String parametersStatus;
    private int projectId;
    private double retailerPrice;
    private long skuEndDate;
    private int skuId;
    private long skuStartDate;
    private int stateId;
    private int status;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public double getDistributorPrice() {
        return distributorPrice;
    }

    public void setDistributorPrice(double distributorPrice) {
        this.distributorPrice = distributorPrice;
    }

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public String getParametersStatus() {
        return parametersStatus;
    }

    public void setParametersStatus(String parametersStatus) {
        this.parametersStatus = parametersStatus;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public double getRetailerPrice() {
        return retailerPrice;
    }

    public void setRetailerPrice(double retailerPrice) {
        this.retailerPrice = retailerPrice;
    }

    public long getSkuEndDate() {
        return skuEndDate;
    }

    public void setSkuEndDate(long skuEndDate) {
        this.skuEndDate = skuEndDate;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public long getSkuStartDate() {
        return skuStartDate;
    }

    public void setSkuStartDate(long skuStartDate) {
        this.skuStartDate = skuStartDate;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getStatus() {
        return status;
    }
}
