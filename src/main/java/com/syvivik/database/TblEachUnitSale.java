package com.syvivik.database;

import com.google.gson.annotations.SerializedName;

public class TblEachUnitSale {
    private long createdDate;
    private float gpsAccuracy;
    private String gpsLocation;
    private int id;
    private int isStockSale;
    private long pkValOnServer;
    private double price;
    private int priceType;
    private int projectId;
    private int reasonId;
    private int sentFlag;
    private String serialNumber;
    private int skuId;
    private int storeId;
    private long transDateTime;
    private int userId;
    private Sales saleForToday;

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

    public int getIsStockSale() {
        return isStockSale;
    }

    public void setIsStockSale(int isStockSale) {
        this.isStockSale = isStockSale;
    }

    public long getPkValOnServer() {
        return pkValOnServer;
    }

    public void setPkValOnServer(long pkValOnServer) {
        this.pkValOnServer = pkValOnServer;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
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

    public long getTransDateTime() {
        return transDateTime;
    }

    public void setTransDateTime(long transDateTime) {
        this.transDateTime = transDateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Sales getSaleForToday() {
        return saleForToday;
    }

    public void setSaleForToday(Sales saleForToday) {
        this.saleForToday = saleForToday;
    }

    /** sales_for_today_status: 1 when sales were recorded for the day, 0 for a no-sale day. */
    public enum Sales {
        @SerializedName("1")
        SALES_DONE(1),
        @SerializedName("0")
        NO_SALES_FOR_TODAY(0);

        private final int value;

        Sales(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
