package com.syvivik.model;

public class OutletSkuMappingModel {
    private int storeId;
    private String storeName;
    private String clientStoreCode;
    private int stateId;
    private String stateName;
    private int cityId;
    private String cityName;
    private String skuCode;
    private String skuName;
    private int monthValue;
    private int projectId;

    public int getStoreId() { return storeId; }
    public void setStoreId(int storeId) { this.storeId = storeId; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getClientStoreCode() { return clientStoreCode; }
    public void setClientStoreCode(String clientStoreCode) { this.clientStoreCode = clientStoreCode; }
    public int getStateId() { return stateId; }
    public void setStateId(int stateId) { this.stateId = stateId; }
    public String getStateName() { return stateName; }
    public void setStateName(String stateName) { this.stateName = stateName; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getSkuCode() { return skuCode; }
    public void setSkuCode(String skuCode) { this.skuCode = skuCode; }
    public String getSkuName() { return skuName; }
    public void setSkuName(String skuName) { this.skuName = skuName; }
    public int getMonthValue() { return monthValue; }
    public void setMonthValue(int monthValue) { this.monthValue = monthValue; }
    public int getProjectId() { return projectId; }
    public void setProjectId(int projectId) { this.projectId = projectId; }
}
