/*
 * Holds one sales-return entry: distributor, SKU, project and store ids, quantity, two master ids,
 * user, attached custom-field rows, and capture details such as device name, GPS accuracy and
 * location, plan, version and sent and delete flags. It is a plain mutable holder with no logic.
 * Each value goes in and out through a getter/setter pair, and the four id fields at the top are
 * also public, so they can be read or written directly as well.
 */
package com.syvivik.model;

import com.syvivik.database.TblDynamicFieldDataStorage;

import java.util.List;

public class SalesReturnDataModel {
    /**
     * Public yet also wrapped by accessors below; a direct write and a setter call change the same
     * field.
     */
    public int distributorId;
    public int skuId;
    public int projectId;
    public int storeId;
    private int saleReturnMasterId;
    private int saleReturnSkuMasterId;
    private int quantity;
    private int isActive;
    private int userId;
    /**
     * Stays null until setCustomFieldList is called. The setter keeps the caller's list reference
     * itself, so later changes to that list show through getCustomFieldList.
     */
    private List<TblDynamicFieldDataStorage> customFieldList;

    private long id;
    /**
     * Exposed as getCreatedDate/setCreatedDate, not under its own field name.
     */
    private long createdDateTime;
    private String deviceName;
    private float gpsAccuracy;
    private String gpsLocation;
    private int planId;
    private int version;
    /**
     * Like every numeric field here without an initializer, this starts at 0; the String fields
     * start null.
     */
    private int sentFlag;
    /**
     * The explicit 0 matches the int default, so a new instance starts with serverTableId and
     * markForDelete both 0.
     */
    private int serverTableId = 0;
    private int markForDelete = 0;
    private long tickDate;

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<TblDynamicFieldDataStorage> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<TblDynamicFieldDataStorage> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatedDate() {
        return createdDateTime;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDateTime = createdDate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag) {
        this.sentFlag = sentFlag;
    }

    public int getServerTableId() {
        return serverTableId;
    }

    public void setServerTableId(int serverTableId) {
        this.serverTableId = serverTableId;
    }

    public int getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(int markForDelete) {
        this.markForDelete = markForDelete;
    }

    public long getTickDate() {
        return tickDate;
    }

    public void setTickDate(long tickDate) {
        this.tickDate = tickDate;
    }
}
