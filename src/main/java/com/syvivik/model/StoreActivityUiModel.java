/*
 * Carries one store activity entry (its ids, store name, status, dates, sync flag and GPS text)
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor walk the
 * same fourteen fields in the same order, and that shared order is what lets the bytes be read
 * back correctly. The question detail list is kept only in memory: it is neither written nor read,
 * so an instance rebuilt through CREATOR has it null. Getters and setters do no checking, so any
 * value, null strings included, passes through unchanged.
 */
package com.syvivik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreActivityUiModel implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling. createFromParcel hands the
     * parcel to the protected constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Parcelable.Creator<StoreActivityUiModel> CREATOR = new Parcelable.Creator<StoreActivityUiModel>() {
        @Override
        public StoreActivityUiModel createFromParcel(Parcel source) {
            return new StoreActivityUiModel(source);
        }

        @Override
        public StoreActivityUiModel[] newArray(int size) {
            return new StoreActivityUiModel[size];
        }
    };
    /**
     * The first five ids are longs and use writeLong/readLong, while the later int ids use
     * writeInt/readInt. Changing a field's type means changing both its write and its read call to
     * match.
     */
    private long activityId;
    private long localRowId;
    private long storeActivityId;
    private long storeId;
    private long distributorId;
    private String storeName;
    private int storeActivityStatus;
    private String activityDate;
    private String createdDate;
    private int syncFlag;
    private int editedStoreActivityId;
    private String gpsLocation;
    private int submittedStoreActId;
    private int parentId;

    /**
     * Not part of the parcel, so its contents stay only with this object in memory and are not
     * carried by CREATOR.
     */
    private List<QuestionDetail> questionDetailList;

    public List<QuestionDetail> getQuestionDetailList() {
        return questionDetailList;
    }

    public void setQuestionDetailList(List<QuestionDetail> questionDetailList) {
        this.questionDetailList = questionDetailList;
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them: five longs, a string, an int,
     * two strings, two ints, a string, then two ints. Reordering or adding a field on one side
     * only shifts every later read onto the wrong bytes.
     */
    protected StoreActivityUiModel(Parcel in) {
        this.activityId = in.readLong();
        this.localRowId = in.readLong();
        this.storeActivityId = in.readLong();
        this.storeId = in.readLong();
        this.distributorId = in.readLong();
        this.storeName = in.readString();
        this.storeActivityStatus = in.readInt();
        this.activityDate = in.readString();
        this.createdDate = in.readString();
        this.syncFlag = in.readInt();
        this.editedStoreActivityId = in.readInt();
        this.gpsLocation = in.readString();
        this.submittedStoreActId = in.readInt();
        this.parentId = in.readInt();
    }

    /**
     * Leaves every number at 0 and every reference, the question list included, at null until
     * setters fill them.
     */
    public StoreActivityUiModel() {
    }


    /**
     * Returns the shared static CREATOR, the same object as the public field.
     */
    public static Creator<StoreActivityUiModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returning 0 states that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.activityId);
        dest.writeLong(this.localRowId);
        dest.writeLong(this.storeActivityId);
        dest.writeLong(this.storeId);
        dest.writeLong(this.distributorId);
        dest.writeString(this.storeName);
        dest.writeInt(this.storeActivityStatus);
        dest.writeString(this.activityDate);
        dest.writeString(this.createdDate);
        dest.writeInt(this.syncFlag);
        dest.writeInt(this.editedStoreActivityId);
        dest.writeString(this.gpsLocation);
        dest.writeInt(this.submittedStoreActId);
        dest.writeInt(this.parentId);
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getLocalRowId() {
        return localRowId;
    }

    public void setLocalRowId(long localRowId) {
        this.localRowId = localRowId;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public int getEditedStoreActivityId() {
        return editedStoreActivityId;
    }

    public void setEditedStoreActivityId(int editedStoreActivityId) {
        this.editedStoreActivityId = editedStoreActivityId;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public int getSubmittedStoreActId() {
        return submittedStoreActId;
    }

    public void setSubmittedStoreActId(int submittedStoreActId) {
        this.submittedStoreActId = submittedStoreActId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
