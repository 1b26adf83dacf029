/*
 * Holds one secondary-sale line for a SKU: ordered quantity, soqValue, price and price type, store
 * and distributor, GPS position, send and delete flags, and a no-sale status with its reason.
 * Three constructors chain into the thirteen-argument one. The seven-argument form takes the user
 * and project from CurrentUserDetails and the time from DateUtil. The fifteen-argument form adds
 * the no-sale status and reason afterwards. Custom fields come in as TblDynamicFieldAttribute
 * objects and are converted into TblDynamicFieldDataStorage rows; getCustomFieldList stamps each
 * with this sale's creation time, while getCustomFields returns them unchanged.
 */
package com.syvivik.database;

import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TblSecondarySale {

    private  int orderCode;
    private  String distributorName,skuName;
    private  double totalPrice;
    private List<TblDynamicFieldDataStorage> customFieldList;

    private long id;
    /**
     * userId is a long here although every constructor takes an int, which widens on assignment.
     */
    private long userId;
    private int projectId;
    private int storeId;
    private int skuId;

    private int soqValue;

    private int distributorId;
    /**
     * quantity is a boxed Integer that starts null, so a null passed to a constructor or
     * setQuantity stays null and getQuantity can return null; callers that unbox it must check
     * first.
     */
    private Integer quantity = null;
    private int planId;

    /**
     * noSaleStatus starts at 0 and is set only by the fifteen-argument constructor or
     * setNoSaleStatus; noOrderReasonId is read and written through getReasonId and setReasonId.
     */
    private int noSaleStatus = 0;
    private int noOrderReasonId;

    private int markForDelete = 0;
    private int serverTableId = 0;
    private String gpsLocation;

    private int orderStatus;

    private float gpsAccuracy;
    private int sentFlag;
    private long createdDateTime;
    private int isActive;

    private int orderCaptureByPhone;

    private double price;
    private int priceType;
    private int orderIndex;
    private double grossValue;
    private int isTL;


    public TblSecondarySale() {
    }

    /**
     * Copies each argument into its field; noSaleStatus and noOrderReasonId keep 0 and the custom
     * field list stays null.
     */
    public TblSecondarySale(int userId, int projectId, String gpsLocation, float gpsAccuracy, int sentFlag, int storeId, int skuId, int soqValue, int distributorId, long createdDateTime, Integer quantity, double price, int priceType) {
        this.userId = userId;
        this.projectId = projectId;
        this.gpsLocation = gpsLocation;
        this.gpsAccuracy = gpsAccuracy;
        this.sentFlag = sentFlag;
        this.storeId = storeId;
        this.skuId = skuId;
        this.soqValue = soqValue;
        this.distributorId = distributorId;
        this.createdDateTime = createdDateTime;
        this.quantity = quantity;
        this.price = price;
        this.priceType = priceType;
    }

    /**
     * Delegates with the current user and project, sentFlag 0, storeId 0, distributorId 0 and the
     * current time; store and distributor must be set afterwards if needed.
     */
    public TblSecondarySale(int skuId, int soqValue, Integer quantity, String gpsLocation, float gpsAccuracy, double price,int priceType) {
        this( CurrentUserDetails.getUserId(), CurrentUserDetails.getProjectId(), gpsLocation, gpsAccuracy, 0,0,
                skuId, soqValue, 0, DateUtil.getCurrentDateWithTime(), quantity ,price,priceType );
    }

    /**
     * Runs the thirteen-argument constructor first and then sets the no-sale status and reason,
     * which are the only fields it adds.
     */
    public TblSecondarySale(int userId, int projectId, String gpsLocation, float gpsAccuracy, int sentFlag, int storeId, int skuId, int soqValue, int distributorId, long createdDateTime, Integer quantity, double price, int priceType, int noSaleStatus,int noOrderReasonId) {
        this( userId,  projectId,  gpsLocation,  gpsAccuracy,  sentFlag,  storeId,  skuId,  soqValue,  distributorId,
                createdDateTime,  quantity,  price, priceType);
        this.noSaleStatus = noSaleStatus;
        this.noOrderReasonId = noOrderReasonId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public int getSoqValue() {
        return soqValue;
    }

    public void setSoqValue(int soqValue) {
        this.soqValue = soqValue;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Maps to noOrderReasonId; there is no field named reasonId.
     */
    public int getReasonId() {
        return noOrderReasonId;
    }

    public void setReasonId(int noOrderReasonId) {
        this.noOrderReasonId = noOrderReasonId;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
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

    public long getCreatedDate() {
        return createdDateTime;
    }

    public void setCreatedDate(long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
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

    public int getServerTableId() {
        return serverTableId;
    }

    public void setServerTableId(int serverTableId) {
        this.serverTableId = serverTableId;
    }


    /**
     * Overwrites each stored field's created date with createdDateTime and returns the same list;
     * a null or empty list comes back as it is. This replaces the time written by
     * setCustomFieldList, so use getCustomFields when the conversion time is wanted.
     */
    public List<TblDynamicFieldDataStorage> getCustomFieldList() {
        if (customFieldList != null && customFieldList.size() > 0){
            for(TblDynamicFieldDataStorage fs: customFieldList){
                fs.setCreatedDate(createdDateTime); // set action created datetime into sales date time
            }
        }
        return customFieldList;
    }

    /**
     * Returns the list without touching any created dates.
     */
    public List<TblDynamicFieldDataStorage> getCustomFields() {
        return customFieldList;
    }

    /**
     * Builds a fresh list with one TblDynamicFieldDataStorage per attribute, in input order. Each
     * row copies field id, label and value, and gets the current project, sentFlag 0, type
     * screenType and the current time. The old list is replaced, not merged. Empty input yields an
     * empty list, and null input throws NullPointerException in the loop. For example, two
     * attributes with screenType 3 give two rows, each of type 3 with sentFlag 0.
     */
    public void setCustomFieldList(List<TblDynamicFieldAttribute> customFieldList,int screenType) {
        List<TblDynamicFieldDataStorage> dfdSe = new ArrayList<>();
        for(TblDynamicFieldAttribute fa: customFieldList){
            TblDynamicFieldDataStorage fds = new TblDynamicFieldDataStorage();
            fds.setCreatedDate(DateUtil.getCurrentDateWithTime());
            fds.setFieldId(fa.getFieldId());
            fds.setFieldLabel(fa.getFieldLabel());
            fds.setFieldValue(fa.getFieldValue());
            fds.setProjectId(CurrentUserDetails.getProjectId());
            fds.setSentFlag(0);
            fds.setType(screenType);
            dfdSe.add(fds);
        }
        this.customFieldList = dfdSe;
    }

    public int getOrderCaptureByPhone() {
        return orderCaptureByPhone;
    }

    public void setOrderCaptureByPhone(int orderCaptureByPhone) {
        this.orderCaptureByPhone = orderCaptureByPhone;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public double getGrossValue() {
        return grossValue;
    }

    public void setGrossValue(double grossValue) {
        this.grossValue = grossValue;
    }

    public int getIsTL() {
        return isTL;
    }

    public void setIsTL(int isTL) {
        this.isTL = isTL;
    }
}
