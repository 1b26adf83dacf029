/*
 * Describes one recorded activity at a store: its store and user, who created it and when, its
 * date, a location string, a status, a list of key question answers and three levels of approval
 * status and date. Every field is read and written through a getter and setter pair with no
 * checks, so an instance can be filled piece by piece in any order. Unset ints read as 0, unset
 * strings and the list as null, and the boolean as false.
 */
package com.syvivik.model.ActivityDetailsModel;

import java.util.List;

public class StoreActivityDetailsResponse {


    int storeActivityId;
    String storeName;
    int storeId;
    int userId;
    /**
     * createdOn and activityDate are plain strings, so no date format is imposed or checked here.
     */
    String createdOn;
    String createdBy;
    /**
     * ActivityName and ActivityId start with a capital letter, so their setters assign without
     * this because the parameter names differ only in case.
     */
    String ActivityName;
    int ActivityId;
    /**
     * Null until set; the setter stores the given list itself, so later changes made to that list
     * by the caller show through this object.
     */
    List<KeyQuestionsModel> storeKeyQuestionsList = null;
    /**
     * The accessors for this field are isChecked and setChecked, which expose it to bean-based
     * tools as a property named checked rather than isChecked.
     */
    boolean isChecked;
    String activityDate;
    String gps;
    int editedStoreActivityId;
    int activityStatus;
    /**
     * Unlike the other ids in this class this one is a String, so it can hold text that an int
     * field could not.
     */
    String followUpStoreActivityId;
    /**
     * The three approval levels each pair an int status, defaulting to 0, with a matching date
     * string from l1ApprovalDate to l3ApprovalDate that defaults to null.
     */
    int l1ApprovalStatus;
    int l2ApprovalStatus;
    int l3ApprovalStatus;
    String l1ApprovalDate;
    String l2ApprovalDate;
    String l3ApprovalDate;



    public int getStoreActivityId() {
        return storeActivityId;
    }

    public void setStoreActivityId(int storeActivityId) {
        this.storeActivityId = storeActivityId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int activityId) {
        ActivityId = activityId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<KeyQuestionsModel> getStoreKeyQuestionsList() {
        return storeKeyQuestionsList;
    }

    public void setStoreKeyQuestionsList(List<KeyQuestionsModel> storeKeyQuestionsList) {
        this.storeKeyQuestionsList = storeKeyQuestionsList;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getEditedStoreActivityId() {
        return editedStoreActivityId;
    }

    public void setEditedStoreActivityId(int editedStoreActivityId) {
        this.editedStoreActivityId = editedStoreActivityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getFollowUpStoreActivityId() {
        return followUpStoreActivityId;
    }

    public void setFollowUpStoreActivityId(String followUpStoreActivityId) {
        this.followUpStoreActivityId = followUpStoreActivityId;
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
