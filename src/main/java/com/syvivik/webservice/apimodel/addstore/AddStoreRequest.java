package com.syvivik.webservice.apimodel.addstore;

import com.google.gson.annotations.SerializedName;
import com.syvivik.model.StoreMasterAttributes;
import java.util.List;

public class AddStoreRequest {
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("storeEmail")
    private String storeEmail;
    @SerializedName("city")
    private String city;
    @SerializedName("cityId")
    private int cityId;
    @SerializedName("state")
    private String state;
    @SerializedName("stateId")
    private int stateId;
    @SerializedName("country")
    private String country;
    @SerializedName("countryId")
    private int countryId;
    @SerializedName("storeAddress")
    private String storeAddress;
    @SerializedName("userName")
    private String userName;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("channelId")
    private int channelId;
    @SerializedName("classificationId")
    private int classificationId;
    @SerializedName("pinCode")
    private String pinCode;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("gpsLocation")
    private String gpsLocation;
    @SerializedName("distributors")
    private String distributors;
    @SerializedName("storeImage")
    private String storeImage;
    @SerializedName("customAttributes")
    private List<StoreMasterAttributes.CustomAttributes> customAttributes;
    @SerializedName("userId")
    private int userId;
    @SerializedName("approvalRequired")
    private int approvalRequired;
    @SerializedName("gstNumber")
    private String gstNumber;
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("createdFor")
    private int createdFor;
    @SerializedName("detectedOutletNameText")
    private String detectedOutletNameText;
    @SerializedName("storeNameMatchPercentage")
    private int storeNameMatchPercentage;

    public AddStoreRequest(String storeName, String ownerName, String mobileNo, String storeEmail, String city, int cityId, String state, int stateId, String country, int countryId, String storeAddress, String userName, int projectId, int channelId, int classificationId, String pinCode, int categoryId, String gpsLocation, String distributors, String storeImage, List<StoreMasterAttributes.CustomAttributes> customAttributes, int userId, int approvalRequired, String gstNumber, int parentId, String createdDate, int createdFor) {
        this.storeName = storeName;
        this.ownerName = ownerName;
        this.mobileNo = mobileNo;
        this.storeEmail = storeEmail;
        this.city = city;
        this.cityId = cityId;
        this.state = state;
        this.stateId = stateId;
        this.country = country;
        this.countryId = countryId;
        this.storeAddress = storeAddress;
        this.userName = userName;
        this.projectId = projectId;
        this.channelId = channelId;
        this.classificationId = classificationId;
        this.pinCode = pinCode;
        this.categoryId = categoryId;
        this.gpsLocation = gpsLocation;
        this.distributors = distributors;
        this.storeImage = storeImage;
        this.customAttributes = customAttributes;
        this.userId = userId;
        this.approvalRequired = approvalRequired;
        this.gstNumber = gstNumber;
        this.parentId = parentId;
        this.createdDate = createdDate;
        this.createdFor = createdFor;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getGpsLocation() {
        return gpsLocation;
    }

    public int getApprovalRequired() {
        return approvalRequired;
    }

    public int getParentId() {
        return parentId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDetectedOutletNameText() {
        return detectedOutletNameText;
    }

    public void setDetectedOutletNameText(String detectedOutletNameText) {
        this.detectedOutletNameText = detectedOutletNameText;
    }

    public int getStoreNameMatchPercentage() {
        return storeNameMatchPercentage;
    }

    public void setStoreNameMatchPercentage(int storeNameMatchPercentage) {
        this.storeNameMatchPercentage = storeNameMatchPercentage;
    }
}
