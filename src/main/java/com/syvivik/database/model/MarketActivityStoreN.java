package com.syvivik.database.model;

import com.syvivik.database.TblStoreCustomAttributes;
import com.syvivik.model.OptionDetails;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.List;

public class MarketActivityStoreN {
    private List<MarketActivityModel> arlChildActivity;
    private String assignedUserEmail;
    private int assignedUserId;
    private String assignedUserName;
    private String city;
    private String clientStoreCode;
    private List<TblStoreCustomAttributes> customAttributes;
    private boolean expanded;
    private String gpsLocation;
    private String gstNumber;
    private String imagePath;
    private String mobileNo;
    private List<OptionDetails> optionList;
    private String ownerName;
    private String pinCode;
    private String planDate;
    private int planId;
    private int projectId;
    private boolean searchExpanded;
    private int stateId;
    private String storeAddress;
    private String storeCategory;
    private int storeCategoryId;
    private String storeChannel;
    private int storeChannelId;
    private String storeClassification;
    private int storeClassificationId;
    private long storeCode;
    private float storeDistance;
    private String storeEmail;
    private int storeId;
    private String storeName;
    private int userId;
    private int userStoreAssignId;

    public List<MarketActivityModel> getArlChildActivity() {
        return arlChildActivity;
    }

    public void setArlChildActivity(List<MarketActivityModel> arlChildActivity) {
        this.arlChildActivity = arlChildActivity;
    }

    public String getAssignedUserEmail() {
        return assignedUserEmail;
    }

    public void setAssignedUserEmail(String assignedUserEmail) {
        this.assignedUserEmail = assignedUserEmail;
    }

    public int getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(int assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public String getAssignedUserName() {
        return assignedUserName;
    }

    public void setAssignedUserName(String assignedUserName) {
        this.assignedUserName = assignedUserName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public void setClientStoreCode(String clientStoreCode) {
        this.clientStoreCode = clientStoreCode;
    }

    public List<TblStoreCustomAttributes> getCustomAttributes() {
        return customAttributes;
    }

    public void setCustomAttributes(List<TblStoreCustomAttributes> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(String gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public List<OptionDetails> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionDetails> optionList) {
        this.optionList = optionList;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public boolean isSearchExpanded() {
        return searchExpanded;
    }

    public void setSearchExpanded(boolean searchExpanded) {
        this.searchExpanded = searchExpanded;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreCategory() {
        return storeCategory;
    }

    public void setStoreCategory(String storeCategory) {
        this.storeCategory = storeCategory;
    }

    public int getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(int storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public String getStoreChannel() {
        return storeChannel;
    }

    public void setStoreChannel(String storeChannel) {
        this.storeChannel = storeChannel;
    }

    public int getStoreChannelId() {
        return storeChannelId;
    }

    public void setStoreChannelId(int storeChannelId) {
        this.storeChannelId = storeChannelId;
    }

    public String getStoreClassification() {
        return storeClassification;
    }

    public void setStoreClassification(String storeClassification) {
        this.storeClassification = storeClassification;
    }

    public int getStoreClassificationId() {
        return storeClassificationId;
    }

    public void setStoreClassificationId(int storeClassificationId) {
        this.storeClassificationId = storeClassificationId;
    }

    public long getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(long storeCode) {
        this.storeCode = storeCode;
    }

    public float getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(float storeDistance) {
        this.storeDistance = storeDistance;
    }

    public String getStoreEmail() {
        return storeEmail;
    }

    public void setStoreEmail(String storeEmail) {
        this.storeEmail = storeEmail;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserStoreAssignId() {
        return userStoreAssignId;
    }

    public void setUserStoreAssignId(int userStoreAssignId) {
        this.userStoreAssignId = userStoreAssignId;
    }

    /** Same store, as StoreDetail; PlannedFragmentN swaps a refreshed copy in through indexOf. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return storeId == ((MarketActivityStoreN) o).storeId;
    }

    @Override
    public int hashCode() {
        return storeId;
    }
}
