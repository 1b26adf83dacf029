/*
 * Describes one store as returned for a market activity: identity codes, assigned user, channel,
 * category and classification ids and names, location, contact details, custom attributes and a
 * state id. Gson fills the private fields from JSON by name, with one key remapped by annotation.
 * Every field has a getter. Only the assigned user fields, the channel, category, classification
 * and state ids, and storeEmail also have setters, so the rest are set only by deserialization.
 */
package com.syvivik.webservice.apimodel.marketactivity;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.TblStoreCustomAttributes;

import java.util.List;

public class MarketActivityStoreModel {
    /**
     * storeId is a long, while projectId here is an int, unlike the long projectId in
     * MarketActivityModel.
     */
    private long storeId;
    private String storeCode;
    private String clientStoreCode;
    private int projectId;
    private int assignedUserId;
    private String assignedUserName;
    private String assignedUserEmail;
    private int userStoreAssignId;
    private int storeChannelId;
    private String storeChannel;
    private int storeCategoryId;
    private String storeCategory;
    /**
     * The JSON key differs from the field only in letter case; Gson matches names
     * case-sensitively, so this annotation is what fills the field.
     */
    @SerializedName("storeclassificationId")
    private int storeClassificationId;
    private String storeClassification;
    private String storeName;
    private String gpsLocation;
    private String pinCode;
    private String gstNumber;
    private String imagePath;
    private String storeEmail;
    private String ownerName;
    private String mobileNo;
    private String city;
    private String storeAddress;

    /**
     * Gson fills this from the key customAttribute, but it is exposed as getCustomAttributes,
     * which returns this same list reference.
     */
    private List<TblStoreCustomAttributes> customAttribute;
    private int stateId;

    public String getAssignedUserName() {
        return assignedUserName;
    }

    public void setAssignedUserName(String assignedUserName) {
        this.assignedUserName = assignedUserName;
    }

    public String getAssignedUserEmail() {
        return assignedUserEmail;
    }

    public void setAssignedUserEmail(String assignedUserEmail) {
        this.assignedUserEmail = assignedUserEmail;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public int getUserStoreAssignId() {
        return userStoreAssignId;
    }

    public int getProjectId() {
        return projectId;
    }


    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getCity() {
        return city;
    }

    public String getStoreChannel() {
        return storeChannel;
    }

    public String getStoreCategory() {
        return storeCategory;
    }

    public String getStoreClassification() {
        return storeClassification;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public List<TblStoreCustomAttributes> getCustomAttributes() {
        return customAttribute;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public int getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(int assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public int getStoreChannelId() {
        return storeChannelId;
    }

    public void setStoreChannelId(int storeChannelId) {
        this.storeChannelId = storeChannelId;
    }

    public int getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(int storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public int getStoreClassificationId() {
        return storeClassificationId;
    }

    public void setStoreClassificationId(int storeClassificationId) {
        this.storeClassificationId = storeClassificationId;
    }

    public String getStoreEmail() {
        return storeEmail;
    }

    public void setStoreEmail(String storeEmail) {
        this.storeEmail = storeEmail;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }
}
