/*
 * A plain data holder for one summary sale record: it keeps the sale's price, quantity, SKU,
 * store, project, user, GPS and timing values, plus its flags and custom field entries, behind
 * getters and setters. Only the custom field getter does more than return a field: each time it is
 * called, it stamps every entry in the list with this sale's created date. A caller should
 * therefore set the created date before reading the custom fields.
 */
package com.syvivik.database;

import java.util.List;

public class TblSummarySale {

    private int noSaleStatus;
    private double price;
    private int priceType;
    private long id;
    private long userId;
    private int projectId;
    private String gpsLocation;
    private float gpsAccuracy;
    private int skuId;
    private long saleCreatedDate;
    private long saleTransDateTime;
    private int sentFlag;
    private int quantity;
    private int storeId;
    /**
     * Starts at 0 until a caller sets it through setMarkForDelete.
     */
    private int markForDelete = 0;
    /**
     * Has no setter in this class, so it stays null unless something else fills it;
     * getCustomFieldList changes the entries it holds.
     */
    private List<TblDynamicFieldDataStorage> customFieldList;
    private String salesMonth;

    public TblSummarySale() {
        // Sets 0 explicitly, which is also the default value an int field gets in Java.
        this.noSaleStatus = 0;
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

    /**
     * Backed by saleCreatedDate; getCustomFieldList also copies this value into every custom field
     * entry.
     */
    public long getCreatedDate() {
        return saleCreatedDate;
    }

    public void setCreatedDate(long saleCreatedDate) {
        this.saleCreatedDate = saleCreatedDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(int markForDelete) {
        this.markForDelete = markForDelete;
    }

    public long getTransDateTime() {
        return saleTransDateTime;
    }

    public void setTransDateTime(long saleTransDateTime) {
        this.saleTransDateTime = saleTransDateTime;
    }

    public List<TblDynamicFieldDataStorage> getCustomFieldList() {
        // A null or empty list skips the loop and is returned unchanged, so the caller can get
        // null back.
        if (this.customFieldList != null && this.customFieldList.size() > 0) {
            for (TblDynamicFieldDataStorage object : this.customFieldList) {
                // Copies the sale's current created date into each entry on every call. For
                // example, if the date is set to 1000 and the list is then read, every entry gets
                // 1000; if it is changed to 2000 and read again, every entry now gets 2000.
                object.setCreatedDate(saleCreatedDate);
            }
        }
        return customFieldList;
    }

    public int getNoSaleStatus() {
        return noSaleStatus;
    }

    public void setNoSaleStatus(int noSaleStatus) {
        this.noSaleStatus = noSaleStatus;
    }

    public String getSalesMonth() {
        return salesMonth;
    }

    public void setSalesMonth(String salesMonth) {
        this.salesMonth = salesMonth;
    }
}
