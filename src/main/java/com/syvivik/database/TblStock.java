/*
 * Holds one stock entry for a SKU at a store: the quantity, the last stock value, user, project
 * and plan, GPS position, send and delete flags, a no-stock status with its reason, and two
 * timestamps, one for creation and one for the transaction. It is filled either by the
 * fourteen-argument constructor or by setters after the no-argument one. Custom fields and
 * lastStock are set only through setters. Unlike the sale records, reading the custom field list
 * here does not alter the fields' dates.
 */
package com.syvivik.database;

import java.util.List;

public class TblStock {
    private long id;
    private long userId;
    private int projectId;
    private int storeId;
    private int skuId;
    private int quantity;
    private long stockCreatedDate;
    private String gpsLocation;
    private int sentFlag;
    private float gpsAccuracy;
    private int planId;
    private int markForDelete = 0;
    private long stockTransDateTime;
    private List<TblDynamicFieldDataStorage> customFieldList;
    /**
     * lastStock is not set by either constructor and stays 0 until setLastStock runs.
     */
    private int lastStock;

    private int reasonId;
    private int noStockDoneStatus;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public int getNoStockDoneStatus() {
        return noStockDoneStatus;
    }

    public void setNoStockDoneStatus(int noStockDoneStatus) {
        this.noStockDoneStatus = noStockDoneStatus;
    }

    /**
     * Leaves markForDelete at 0 and every other field at its Java default, 0 or null.
     */
    public TblStock() {
        this.markForDelete = 0;
    }

    /**
     * Copies all fourteen arguments into their fields. gpsAccuracy comes after stockTransDateTime
     * rather than next to gpsLocation. Both timestamps are longs, so swapping stockCreatedDate and
     * stockTransDateTime would still compile.
     */
    public TblStock(long userId, int projectId, int storeId, int skuId, int quantity, long stockCreatedDate, String gpsLocation, int sentFlag, int planId, int markForDelete, long stockTransDateTime, float gpsAccuracy,int reasonId,int noStockDoneStatus) {
        this.userId = userId;
        this.projectId = projectId;
        this.storeId = storeId;
        this.skuId = skuId;
        this.quantity = quantity;
        this.stockCreatedDate = stockCreatedDate;
        this.gpsLocation = gpsLocation;
        this.sentFlag = sentFlag;
        this.planId = planId;
        this.markForDelete = markForDelete;
        this.stockTransDateTime = stockTransDateTime;
        this.gpsAccuracy = gpsAccuracy;
        this.reasonId = reasonId;
        this.noStockDoneStatus = noStockDoneStatus;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The created-date accessors read and write stockCreatedDate, while getTransDateTime and
     * setTransDateTime handle stockTransDateTime.
     */
    public long getCreatedDate() {
        return stockCreatedDate;
    }

    public void setCreatedDate(long stockCreatedDate) {
        this.stockCreatedDate = stockCreatedDate;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(int markForDelete) {
        this.markForDelete = markForDelete;
    }

    public long getTransDateTime() {
        return stockTransDateTime;
    }

    public void setTransDateTime(long stockTransDateTime) {
        this.stockTransDateTime = stockTransDateTime;
    }

    /**
     * Returns the stored list as is; it is null until setCustomFieldList runs.
     */
    public List<TblDynamicFieldDataStorage> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<TblDynamicFieldDataStorage> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public int getLastStock() {
        return lastStock;
    }

    public void setLastStock(int lastStock) {
        this.lastStock = lastStock;
    }

}
