package com.syvivik.database.model;

/**
 * Plain record of one campaign entry from a merchandising visit. It has no equals or hashCode, so
 * two instances are equal only if they are the same object.
 */
public class MerchandisingVisitCampaign
{
    private long id;
    private int userId;
    private int projectId;
    private int planId;
    private int campaignId;
    /**
     * createdDate is a long and date is a String. They are set separately, and nothing here keeps
     * them in step.
     */
    private long createdDate;
    private int reasonId;
    private int sentFlag;
    private int storeId;
    private int fkStoreImageId;
    private int markForDelete;
    private String gpsLocation;
    private float gpsAccuracy;
    private String date;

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

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Builds JSON-like text by concatenation. String values are inserted as-is without escaping. A
     * null gpsLocation or date prints as "null" inside quotes. gpsAccuracy is quoted like a string
     * even though it is a float, while the ids and flags are bare numbers.
     */
    @Override
    public String toString() {
        return "{"
                + "\"id\":" + id
                + ", \"userId\":" + userId
                + ", \"projectId\":" + projectId
                + ", \"planId\":" + planId
                + ", \"campaignId\":" + campaignId
                + ", \"createdDate\":" + createdDate
                + ", \"reasonId\":" + reasonId
                + ", \"sentFlag\":" + sentFlag
                + ", \"storeId\":" + storeId
                + ", \"fkStoreImageId\":" + fkStoreImageId
                + ", \"markForDelete\":" + markForDelete
                + ", \"gpsLocation\":\"" + gpsLocation
                + "\", \"gpsAccuracy\":\"" + gpsAccuracy
                + "\", \"date\":\"" + date
                + "\"}";
    }
}
