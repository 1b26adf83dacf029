package com.syvivik.database;

public class TblEachUnitStock {
    private long createdDate;
    private float gpsAccuracy;
    private String gpsLocation;
    private int id;
    private boolean markAsDelete;
    private int projectId;
    private int reasonId;
    private int saleStatus;
    private long saleTransDateTime;
    private int sentFlag;
    private String serialNumber;
    private int skuId;
    private int storeId;
    private int userId;
    private TblEachUnitSale.Sales saleForToday;

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public String getGpsLocation() {
        return gpsLocation;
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

    public void setMarkAsDelete(boolean markAsDelete) {
        this.markAsDelete = markAsDelete;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public long getSaleTransDateTime() {
        return saleTransDateTime;
    }

    public void setSaleTransDateTime(long saleTransDateTime) {
        this.saleTransDateTime = saleTransDateTime;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public TblEachUnitSale.Sales getSaleForToday() {
        return saleForToday;
    }

    public void setSaleForToday(TblEachUnitSale.Sales saleForToday) {
        this.saleForToday = saleForToday;
    }
}
