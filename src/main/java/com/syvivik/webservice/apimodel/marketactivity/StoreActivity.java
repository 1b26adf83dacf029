/*
 * Represents one activity performed at a store, in the shape exchanged through Gson. It holds ids
 * for the activity, store, distributor, user, project and asset, along with status and date
 * strings, GPS data and a delete mark. It also keeps three levels of approval status and date, and
 * links to parent, submitted and edited activities. Most fields carry @SerializedName with their
 * own name, so JSON keys match the Java names. The exception is submittedStoreActivityId, which
 * maps to the key parentResponseId. Fields without the annotation are still serialized by Gson
 * under their Java names, since Gson includes every non-transient field by default.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;

public class StoreActivity {

    @SerializedName("activityId")
    private long activityId;

    @SerializedName("storeActivityId")
    private long storeActivityId;

    @SerializedName("storeId")
    private long storeId;
    @SerializedName("distributorId")
    private long distributorId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("storeActivityStatus")
    private int storeActivityStatus;
    /**
     * This date and the approval dates are kept as raw strings; no format is parsed or checked in
     * this class.
     */
    @SerializedName("activityDate")
    private String activityDate;

    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("gpsLocation")
    private String gpsLocation;
    /**
     * A float, so a JSON number read into it is narrowed to float precision.
     */
    @SerializedName("gpsAccuracy")
    private float gpsAccuracy;
    @SerializedName("markForDelete")
    private int markForDelete;

    /**
     * Starts at 1 for any new instance. Because the class has an implicit no-arg constructor, Gson
     * runs this initializer before reading JSON, so a payload with no syncFlag key leaves the
     * field at 1.
     */
    private int syncFlag = 1;

    /**
     * A String, unlike the long storeActivityId, so any conversion between the two is up to the
     * caller.
     */
    @SerializedName("followUpStoreActivityId")
    private String followUpStoreActivityId;

    @SerializedName("l1ApprovalStatus")
    private int l1ApprovalStatus;
    @SerializedName("l2ApprovalStatus")
    private int l2ApprovalStatus;
    @SerializedName("l3ApprovalStatus")
    private int l3ApprovalStatus;
    @SerializedName("l1ApprovalDate")
    private String l1ApprovalDate;
    @SerializedName("l2ApprovalDate")
    private String l2ApprovalDate;
    @SerializedName("l3ApprovalDate")
    private String l3ApprovalDate;
    /**
     * An unannotated int that is separate from submittedStoreActivityId, even though that field's
     * JSON key is parentResponseId.
     */
    private  int parentId;

    /**
     * The JSON key parentResponseId is read into and written from this field. Renaming the Java
     * field keeps the JSON unchanged, while changing the annotation breaks the mapping for
     * payloads that use the old key.
     */
    @SerializedName("parentResponseId")
    private int submittedStoreActivityId;

    /**
     * Explicitly 0, and like syncFlag it keeps that value when the JSON has no matching key.
     */
    private int editedStoreActivityId=0;

    public int getEditedStoreActivityId() {
        return editedStoreActivityId;
    }

    public void setEditedStoreActivityId(int editedStoreActivityId) {
        this.editedStoreActivityId = editedStoreActivityId;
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

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getStoreActivityId() {
        return storeActivityId;
    }

    public void setStoreActivityId(long storeActivityId) {
        this.storeActivityId = storeActivityId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(long distributorId) {
        this.distributorId = distributorId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStoreActivityStatus() {
        return storeActivityStatus;
    }

    public void setStoreActivityStatus(int storeActivityStatus) {
        this.storeActivityStatus = storeActivityStatus;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public long getLocalRowId() {
        return localRowId;
    }

    public void setLocalRowId(long localRowId) {
        this.localRowId = localRowId;
    }

    /**
     * Not annotated, so Gson reads and writes it under the key localRowId like any other field.
     */
    private long localRowId;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * projectId is a long while assetId is an int; both stay 0 when the JSON omits them.
     */
    private long projectId;
    private int assetId;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getSubmittedStoreActivityId() {
        return submittedStoreActivityId;
    }

    public void setSubmittedStoreActivityId(int submittedStoreActivityId) {
        this.submittedStoreActivityId = submittedStoreActivityId;
    }

    public String getFollowUpStoreActivityId() {
        return followUpStoreActivityId;
    }

    public void setFollowUpStoreActivityId(String followUpStoreActivityId) {
        this.followUpStoreActivityId = followUpStoreActivityId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getL1ApprovalStatus() {
        return l1ApprovalStatus;
    }

    public void setL1ApprovalStatus(int l1ApprovalStatus) {
        this.l1ApprovalStatus = l1ApprovalStatus;
    }

    public int getL2ApprovalStatus() {
        return l2ApprovalStatus;
    }

    public void setL2ApprovalStatus(int l2ApprovalStatus) {
        this.l2ApprovalStatus = l2ApprovalStatus;
    }

    public int getL3ApprovalStatus() {
        return l3ApprovalStatus;
    }

    public void setL3ApprovalStatus(int l3ApprovalStatus) {
        this.l3ApprovalStatus = l3ApprovalStatus;
    }

    public String getL1ApprovalDate() {
        return l1ApprovalDate;
    }

    public void setL1ApprovalDate(String l1ApprovalDate) {
        this.l1ApprovalDate = l1ApprovalDate;
    }

    public String getL2ApprovalDate() {
        return l2ApprovalDate;
    }

    public void setL2ApprovalDate(String l2ApprovalDate) {
        this.l2ApprovalDate = l2ApprovalDate;
    }

    public String getL3ApprovalDate() {
        return l3ApprovalDate;
    }

    public void setL3ApprovalDate(String l3ApprovalDate) {
        this.l3ApprovalDate = l3ApprovalDate;
    }
}
