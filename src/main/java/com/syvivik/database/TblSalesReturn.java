/*
 * Holds one sales-return record: who captured it, for which project, store, distributor and SKU,
 * the quantity, GPS position, send flag and creation time, plus header fields, SKU lines and
 * custom fields attached to the return. The short constructor takes the user and project from
 * CurrentUserDetails and the time from DateUtil, then passes everything to the full constructor.
 * All remaining fields are filled through setters. Reading the custom field list writes this
 * record's creation time into each field, so set the creation time before that list is read.
 */
package com.syvivik.database;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;
import com.syvivik.webservice.apimodel.salesReturn.SaleReturnSku;

import java.util.List;

public class TblSalesReturn {


    /**
     * projectId, storeId, distributorId and skuId are public, so code can change them directly as
     * well as through their setters; both paths write the same field.
     */
    public int projectId;
    public int storeId;
    public int distributorId;
    public int skuId;
    private int userId;
    private int planId;
    private long id;
    /**
     * markForDelete and serverTableId start at 0 on every construction path, since neither
     * constructor assigns them.
     */
    private int markForDelete = 0;
    private int serverTableId = 0;
    private String gpsLocation;
    private float gpsAccuracy;
    private int sentFlag;
    private long createdDateTime;
    private int quantity;
    /**
     * These fields get createdDateTime stamped into them each time getCustomFieldList is read, not
     * when the list is set.
     */
    private List<TblDynamicFieldSalesReturn> customFieldList;
    private long tickDate;
    private int  version;

    private String deviceName,userName,rptDate;

    private List<TblDynamicFieldSalesReturn> headerFields;
    private List<SaleReturnSku> skus;

    private int saleReturnMasterId;
    private int saleReturnSkuMasterId;
    private int isActive;


    public TblSalesReturn() {
    }

    /**
     * Copies each argument into its field; planId, id, tickDate, version and the list fields keep
     * their defaults (0 or null). quantity is unboxed into an int field, so a null quantity throws
     * NullPointerException here.
     */
    public TblSalesReturn(int userId, int projectId, String gpsLocation, float gpsAccuracy, int sentFlag, int storeId, int skuId, int distributorId, long createdDateTime, Integer quantity) {
        this.userId = userId;
        this.projectId = projectId;
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.sentFlag = sentFlag;
        this.storeId = storeId;
        this.distributorId = distributorId;
        this.createdDateTime = createdDateTime;
        this.skuId = skuId;
        this.quantity = quantity;
    }

    /**
     * Delegates with the current user and project, sentFlag 0, storeId 0, distributorId 0 and the
     * current time from DateUtil; callers that need a real store or distributor must set it
     * afterwards, e.g. setStoreId(15).
     */
    public TblSalesReturn(int skuId, Integer quantity,String gpsLocation, float gpsAccuracy) {
        this( CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), gpsLocation, gpsAccuracy, 0,0,
                skuId, 0, DateUtil.getCurrentDateWithTime(), quantity  );
    }

    public long getTickDate() {
        return tickDate;
    }

    public void setTickDate(long tickDate) {
        this.tickDate = tickDate;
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

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getRptDate() {
        return rptDate;
    }

    public void setRptDate(String rptDate) {
        this.rptDate = rptDate;
    }

    /**
     * Returns the same list it holds, after overwriting each element's created date with
     * createdDateTime; a null or empty list is returned untouched. Because the stamp happens on
     * read, a later setCreatedDate takes effect on the next read: setCreatedDate(1700) then
     * getCustomFieldList() gives every field created date 1700.
     */
    public List<TblDynamicFieldSalesReturn> getCustomFieldList() {
        if (customFieldList != null && customFieldList.size() > 0){
            for(TblDynamicFieldSalesReturn fs: customFieldList){
                fs.setCreatedDate(createdDateTime); // set action created datetime into sales date time
            }
        }
        return customFieldList;
    }

    public void setCustomFieldList(List<TblDynamicFieldSalesReturn> customFieldList) {
        this.customFieldList = customFieldList;
    }


    public List<SaleReturnSku> getSkus() {
        return skus;
    }

    public void setSkus(List<SaleReturnSku> skus) {
        this.skus = skus;
    }

    public List<TblDynamicFieldSalesReturn> getHeaderFields() {
        return headerFields;
    }

    public void setHeaderFields(List<TblDynamicFieldSalesReturn> headerFields) {
        this.headerFields = headerFields;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public int getMarkForDelete() {
        return markForDelete;
    }

    public void setMarkForDelete(int markForDelete) {
        this.markForDelete = markForDelete;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    /**
     * Reads and writes createdDateTime under the name createdDate; getCustomFieldList copies this
     * value into each custom field.
     */
    public long getCreatedDate() {
        return createdDateTime;
    }

    public void setCreatedDate(long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getServerTableId() {
        return serverTableId;
    }

    public void setServerTableId(int serverTableId) {
        this.serverTableId = serverTableId;
    }
}
