/*
 * Describes one order in a save request: order code and status, store and distributor, plan, GPS
 * position and accuracy, two dates, the SKU rows and custom fields, app version, device name and a
 * cancellation remark. It is a plain mutable bean with no validation and no defaults beyond
 * Java's. SaveOrderFulfilmentRequest carries a list of these as its orders, and OrdersListResponse
 * mirrors many of the same fields on the reply side.
 */
package com.syvivik.webservice.apimodel.orderFulfillment;

import com.syvivik.database.model.NewTblOrderFulfillmentSku;
import com.syvivik.webservice.apimodel.CustomField;

import java.util.List;

public class NewOrderListRequest {

    /**
     * Primitive fields read as 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int orderCode;

    private int orderStatus;

    private int storeId;

    private String storeName;

    private String distributorName;

    private String gpsLocation;

    private float gpsAccuracy;

    private int planId;

    /**
     * Stored as a long number, while repotedDate below is a free-form string; the two dates use
     * different forms and nothing here converts between them.
     */
    private long fulfiledDate;

    private String repotedDate;

    /**
     * setSkus stores the caller's list reference as given, so later changes to that list show
     * through getSkus; the field is null until set.
     */
    private List<NewTblOrderFulfillmentSku> skus;

    private List<CustomField> customFieldList;

    private int appVersion;

    private String deviceName;

    /**
     * Remains null unless set; nothing here ties it to orderStatus.
     */
    private String cancelledRemark;

    private int distributorId;

    /**
     * Plain int with no range check; OrdersListResponse has a matching orderIndex with its own
     * setter.
     */
    private int orderIndex;

    public String getRepotedDate() {
        return repotedDate;
    }

    public void setRepotedDate(String repotedDate) {
        this.repotedDate = repotedDate;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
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

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public long getFulfiledDate() {
        return fulfiledDate;
    }

    public void setFulfiledDate(long fulfiledDate) {
        this.fulfiledDate = fulfiledDate;
    }

    public List<NewTblOrderFulfillmentSku> getSkus() {
        return skus;
    }

    public void setSkus(List<NewTblOrderFulfillmentSku> skus) {
        this.skus = skus;
    }

    public List<CustomField> getCustomFieldList() {
        return customFieldList;
    }

    public void setCustomFieldList(List<CustomField> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCancelledRemark() {
        return cancelledRemark;
    }

    public void setCancelledRemark(String cancelledRemark) {
        this.cancelledRemark = cancelledRemark;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
}
