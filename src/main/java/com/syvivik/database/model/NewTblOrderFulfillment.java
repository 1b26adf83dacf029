package com.syvivik.database.model;

/**
 * Mutable holder for an order fulfillment header. Every field starts at 0 or null until its setter
 * runs. Nothing checks that the setters get consistent values. There is no equals or hashCode, so
 * instances compare by identity.
 */
public class NewTblOrderFulfillment
{

    private int userId;
    private int projectId;
    /**
     * createdDate and tickDate are longs, but repotedDate is a String. Callers must convert
     * between them themselves.
     */
    private long createdDate;
    private long tickDate;
    // The string entered at cancellation order time.
    private String cancellationRemark;
    private int distributorId;
    private String distributorName;
    /**
     * NewTblOrderFulfillmentSku also holds an int orderNumber. If the type changes in one class,
     * change it in the other too.
     */
    private int orderNumber;
    private String repotedDate;
    private int storeId;
    private int planId;
    private int sentFlag;
    private String gpsLocation;
    private float gpsAccuracy;
    /**
     * isOnlineFlag and statusUpdateFlag are plain ints rather than booleans, and their setters
     * accept any value.
     */
    private int isOnlineFlag;
    private int statusUpdateFlag;
    private String userName;
    private int orderStatus;
    private int orderIndex;


    public int getOrderStatus()
    {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public int getIsOnlineFlag()
    {
        return isOnlineFlag;
    }

    public void setIsOnlineFlag(int isOnlineFlag)
    {
        this.isOnlineFlag = isOnlineFlag;
    }

    public int getStatusUpdateFlag()
    {
        return statusUpdateFlag;
    }

    public void setStatusUpdateFlag(int statusUpdateFlag)
    {
        this.statusUpdateFlag = statusUpdateFlag;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public int getSentFlag()
    {
        return sentFlag;
    }

    public void setSentFlag(int sentFlag)
    {
        this.sentFlag = sentFlag;
    }

    public String getGpsLocation()
    {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation)
    {
        this.gpsLocation = gpsLocation;
    }

    public float getGpsAccuracy()
    {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy)
    {
        this.gpsAccuracy = gpsAccuracy;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getRepotedDate() {
        return repotedDate;
    }

    public void setRepotedDate(String repotedDate) {
        this.repotedDate = repotedDate;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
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

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getTickDate() {
        return tickDate;
    }

    public void setTickDate(long tickDate) {
        this.tickDate = tickDate;
    }

    public String getCancellationRemark() {
        return cancellationRemark;
    }

    public void setCancellationRemark(String cancellationRemark) {
        this.cancellationRemark = cancellationRemark;
    }

    public int getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(int distributorId) {
        this.distributorId = distributorId;
    }

    public int getOrderIndex()
    {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex)
    {
        this.orderIndex = orderIndex;
    }
}
