/*
 * Holds one Pop entry recorded during a visit: user, project, plan, product, Pop, campaign and
 * store ids, a quantity, one image path plus a list of extra images, a reason, GPS data and
 * several integer flags and counters. An entry is built either in one step through the full
 * constructor or field by field through the no-argument constructor and setters. Equality and
 * hashing look at only nine fields (Id, UserId, ProjectId, ProductId, PopId, CampaineId, Quantity,
 * storeId, PopReason), so two entries that differ only in images, location, dates or flags compare
 * equal. toString renders every field as a JSON-like string.
 */
package com.syvivik.database;

import java.util.ArrayList;
import java.util.List;

public class TblMerchandisingVisitPop {

    private long Id;
    private String date;
    private int UserId;
    private int ProjectId;
    private int PlanId;
    private int ProductId;
    private int PopId;
    private int CampaineId;
    private String PopImage;
    /**
     * Starts at -1 rather than 0, so an entry built with the no-argument constructor whose
     * quantity was never set can be told apart from one set to an explicit zero; the full
     * constructor always overwrites it.
     */
    private int Quantity = -1;
    private long PopDate;
    private String PopReason;
    private String GPSLocation;
    private float gpsAccuracy;
    private int SentFlag;
    private int storeId;
    private List<MultiplePopImageModel> popImageList;
    private int fkStoreImageId;
    private int previousCount;
    private int posmConditionId;
    private int transactionFlag = 0;

    /**
     * No constructor sets menuId, so it stays 0 until setMenuId is called; it also plays no part
     * in equals or hashCode.
     */
    private int menuId;

    public TblMerchandisingVisitPop() {
        super();
    }

    /**
     * Leaves date, fkStoreImageId and menuId at their defaults (null, 0, 0), and stores
     * previousPOPCount in previousCount.
     */
    public TblMerchandisingVisitPop(long id, int userId, int projectId, int planId, int productId, int popId, int campaineId, String popImage, int quantity, long popDate, String popReason, String gPSLocation, float gpsAccuracy, int sentFlag, int storeId, List<MultiplePopImageModel> popImageList, int previousPOPCount, int posmConditionId, int transactionFlag) {
        super();
        Id = id;
        UserId = userId;
        ProjectId = projectId;
        PlanId = planId;
        ProductId = productId;
        PopId = popId;
        CampaineId = campaineId;
        PopImage = popImage;
        Quantity = quantity;
        PopDate = popDate;
        PopReason = popReason;
        GPSLocation = gPSLocation;
        this.gpsAccuracy = gpsAccuracy;
        SentFlag = sentFlag;
        this.storeId = storeId;
        // Copies the caller's images into a fresh list, so later changes to the passed list do not
        // reach this object; a null list makes addAll throw NullPointerException.
        this.popImageList=new ArrayList<>();
        this.popImageList.addAll(popImageList);
        this.previousCount = previousPOPCount;
        this.posmConditionId = posmConditionId;
        this.transactionFlag = transactionFlag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Creates an empty list on first use when none is set, so the result is never null. It returns
     * the internal list itself, so items added through it change this entry.
     */
    public List<MultiplePopImageModel> getPopImages() {
        if (popImageList == null) {
            this.popImageList = new ArrayList<>();
        }
        return popImageList;
    }

    /**
     * Keeps the given reference without copying, unlike the constructor; passing null is allowed,
     * and the next getPopImages call replaces it with an empty list.
     */
    public void setPopImages(List<MultiplePopImageModel> popImages) {
        this.popImageList = popImages;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getPlanId() {
        return PlanId;
    }

    public void setPlanId(int planId) {
        PlanId = planId;
    }

    public String getPopImage() {
        return PopImage;
    }

    public void setPopImage(String popImage) {
        PopImage = popImage;
    }

    public int getSentFlag() {
        return SentFlag;
    }

    public void setSentFlag(int sentFlag) {
        SentFlag = sentFlag;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getPopId() {
        return PopId;
    }

    public void setPopId(int popId) {
        PopId = popId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public long getPopDate() {
        return PopDate;
    }

    public void setPopDate(long popDate) {
        PopDate = popDate;
    }

    public String getGPSLocation() {
        return GPSLocation;
    }

    public void setGPSLocation(String gPSLocation) {
        GPSLocation = gPSLocation;
    }

    public int getCampaineId() {
        return CampaineId;
    }

    public void setCampaineId(int campaineId) {
        CampaineId = campaineId;
    }

    public String getPopReason() {
        return PopReason;
    }

    public void setPopReason(String popReason) {
        PopReason = popReason;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }


    public int getFkStoreImageId() {
        return fkStoreImageId;
    }

    public void setFkStoreImageId(int fkStoreImageId) {
        this.fkStoreImageId = fkStoreImageId;
    }

    public int getpreviousCount() {
        return previousCount;
    }

    public void setpreviousCount(int previousCount) {
        this.previousCount = previousCount;
    }

    public int getPosmConditionId() {
        return posmConditionId;
    }

    public void setPosmConditionId(int posmConditionId) {
        this.posmConditionId = posmConditionId;
    }

    public int getTransactionFlag() {
        return transactionFlag;
    }

    public void setTransactionFlag(int transactionFlag) {
        this.transactionFlag = transactionFlag;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    @Override
    public boolean equals(Object obj) {
        // The getClass check means an instance of a subclass is never equal to a plain instance,
        // even with identical fields.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TblMerchandisingVisitPop other = (TblMerchandisingVisitPop) obj;
        if (Id != other.Id)
            return false;
        if (UserId != other.UserId)
            return false;
        if (ProjectId != other.ProjectId)
            return false;
        if (ProductId != other.ProductId)
            return false;
        if (PopId != other.PopId)
            return false;
        if (CampaineId != other.CampaineId)
            return false;
        if (Quantity != other.Quantity)
            return false;
        if (storeId != other.storeId)
            return false;
        // Compares the reason without risk of NullPointerException: two null reasons count as
        // equal, while null against any text does not.
        return PopReason != null ? PopReason.equals(other.PopReason) : other.PopReason == null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Folds the 64-bit Id into 32 bits by XORing its high half into its low half; for example
        // Id = 5 has an empty high half and yields 5.
        int result = (int) (Id ^ (Id >>> 32));
        result = prime * result + UserId;
        result = prime * result + ProjectId;
        result = prime * result + ProductId;
        result = prime * result + PopId;
        result = prime * result + CampaineId;
        result = prime * result + Quantity;
        // a missing reason leaves the running hash unchanged
        if (PopReason != null)
            result = prime * result + PopReason.hashCode();
        // Uses the same fields as equals, so any two equal entries get the same hash code.
        result = prime * result + storeId;
        return result;
    }

    @Override
    public String toString() {
        // String fields are placed between quotes exactly as they are, so a null field prints as
        // "null" inside quotes; gpsAccuracy is quoted although it is a number, and popImageList
        // appears through the list's own toString.
        return "{ \"Id\":" + Id + ", \"UserId\":" + UserId + ", \"ProjectId\":" + ProjectId + ", \"PlanId\":" + PlanId
                + ", \"ProductId\":" + ProductId + ", \"PopId\":" + PopId + ", \"CampaineId\":" + CampaineId + ", \"PopImage\":\""
                + PopImage + "\", \"Quantity\":" + Quantity + ", \"PopDate\":" + PopDate + ", \"PopReason\":\""
                + PopReason + "\", \"GPSLocation\":\"" + GPSLocation + "\", \"gpsAccuracy\":\"" + gpsAccuracy + "\", \"SentFlag\":"
                + SentFlag + ", \"storeId\":" + storeId + ", \"fkStoreImageId\":" + fkStoreImageId + ","
                + " \"popImageList\":" + popImageList + ", \"date\":\"" + date + "\""
                + ", \"previousCount\":" + previousCount + ", \"posmConditionId\":" + posmConditionId +
                ", \"transactionFlag\":" + transactionFlag + ", \"menuId\":" + menuId + "}";
    }

}
