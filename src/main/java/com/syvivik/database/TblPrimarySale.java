/*
 * Holds one primary sale record: price and price type, user, project, distributor and store ids, a
 * single SKU with its quantity, GPS data, creation time, sync and delete markers, and return ids
 * and an order code. It can also carry a list of custom fields and a list of SKUs alongside the
 * single SKU fields. Two fields carry Gson SerializedName annotations that repeat their own field
 * names, so their JSON keys match the field names. The four-argument constructor fills only the
 * SKU, quantity and GPS fields; everything else stays at its default until a setter is called.
 */
package com.syvivik.database;

import com.google.gson.annotations.SerializedName;
import com.syvivik.webservice.apimodel.primarySale.PrimarySaleSku;

import java.util.List;

public class TblPrimarySale {

    private double price;
    /**
     * Stored as a double, like price, even though the name reads as a type.
     */
    private double priceType;
    private long id;
    private long userId;
    private int projectId;
    private int distributorId;

    /**
     * The annotation repeats the field name, so the JSON key stays "storeId" even if the Java
     * field is later renamed.
     */
    @SerializedName("storeId")
    private int storeId;

    private int skuId;
    /**
     * A boxed Integer starting at null, so a missing quantity stays distinct from zero;
     * getQuantity can return null, and unboxing that into an int throws NullPointerException.
     */
    private Integer quantity = null;
    /**
     * noSaleStatus, markForDelete and serverTableId all start at 0 unless a setter changes them.
     */
    private int noSaleStatus = 0;
    private int markForDelete = 0;
    private String gpsLocation;
    private float gpsAccuracy;
    /**
     * Exposed through getCreatedDate and setCreatedDate; without an annotation Gson would use the
     * field name createdDateTime as the key.
     */
    private long createdDateTime;
    private int serverTableId = 0;


    private int sentFlag;
    private List<TblPrimaryDynamic> customFieldList;
    private List<PrimarySaleSku> skus;
    private String userName;
    private int saleReturnMasterId;
    private int saleReturnSkuMasterId;
    @SerializedName("orderCode")
    private long orderCode;

    public TblPrimarySale() {
    }

    /**
     * Boxes the int quantity, so an object built here always has a non-null quantity; id, userId,
     * storeId and orderCode stay 0 and both lists stay null.
     */
    public TblPrimarySale(int skuId, int quantity, String gps, float gpsAccuracy) {
        this.skuId = skuId;
        this.quantity = quantity;
        this.gpsLocation = gps;
        this.gpsAccuracy = gpsAccuracy;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceType() {
        return priceType;
    }

    public void setPriceType(double priceType) {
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

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public int getNoSaleStatus() {
        return noSaleStatus;
    }

    public void setNoSaleStatus(int noSaleStatus) {
        this.noSaleStatus = noSaleStatus;
    }

    public int getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(int markForDelete) {
        this.markForDelete = markForDelete;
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

    public long getCreatedDate() {
        return createdDateTime;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDateTime = createdDate;
    }

    public int getServerTableId() {
        return serverTableId;
    }

    public void setServerTableId(int serverTableId) {
        this.serverTableId = serverTableId;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    /**
     * Returns null until setCustomFieldList is called; the stored list is the caller's own
     * reference.
     */
    public List<TblPrimaryDynamic> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<TblPrimaryDynamic> customFieldList) {
        this.customFieldList = customFieldList;
    }

    /**
     * Returns null until setSkus is called, and gives back the same list object that was set.
     */
    public List<PrimarySaleSku> getSkus() {
        return skus;
    }

    public void setSkus(List<PrimarySaleSku> skus) {
        this.skus = skus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSaleReturnMasterId() {
        return saleReturnMasterId;
    }

    public void setSaleReturnMasterId(int saleReturnMasterId) {
        this.saleReturnMasterId = saleReturnMasterId;
    }

    public int getSaleReturnSkuMasterId() {
        return saleReturnSkuMasterId;
    }

    public void setSaleReturnSkuMasterId(int saleReturnSkuMasterId) {
        this.saleReturnSkuMasterId = saleReturnSkuMasterId;
    }

    public long getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(long orderCode) {
        this.orderCode = orderCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
