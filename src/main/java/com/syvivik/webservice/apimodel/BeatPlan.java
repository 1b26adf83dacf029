package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import com.syvivik.database.TblStoreCustomAttributes;
import java.util.List;
import java.util.Objects;

public class BeatPlan {
    @SerializedName("userId")
    private int userId;
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("userStoreAssignId")
    private int userStoreAssignId;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("clientStoreCode")
    private String clientStoreCode;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("storeImage")
    private String storeImage;
    @SerializedName("storeAddress")
    private String storeAddress;
    @SerializedName("storeGps")
    private String storeGps;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("channelId")
    private int channelId;
    @SerializedName("channel")
    private String channel;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("category")
    private String category;
    @SerializedName("classificationId")
    private int classificationId;
    @SerializedName("classification")
    private String classification;
    @SerializedName("countryId")
    private int countryId;
    @SerializedName("country")
    private String country;
    @SerializedName("stateId")
    private int stateId;
    @SerializedName("state")
    private String state;
    @SerializedName("cityId")
    private int cityId;
    @SerializedName("city")
    private String city;
    @SerializedName("parentStoreId")
    private int parentStoreId;
    @SerializedName("parentStoreName")
    private String parentStoreName;
    @SerializedName("growthpercent")
    private double growthpercent;
    @SerializedName("size")
    private double size;
    @SerializedName("customAttributes")
    private List<TblStoreCustomAttributes> customAttributes;
    @SerializedName("beatPlanList")
    private List<DateWiseBeatPlan> beatPlanList;

    /** A store's plan is found by its store id, as the beat plan screens look it up. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BeatPlan that = (BeatPlan) o;
        return storeId == that.storeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(storeId);
    }

    public int getUserId() {
        return userId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getUserStoreAssignId() {
        return userStoreAssignId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreGps() {
        return storeGps;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannel() {
        return channel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public String getClassification() {
        return classification;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountry() {
        return country;
    }

    public int getStateId() {
        return stateId;
    }

    public String getState() {
        return state;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public int getParentStoreId() {
        return parentStoreId;
    }

    public String getParentStoreName() {
        return parentStoreName;
    }

    public double getGrowthpercent() {
        return growthpercent;
    }

    public double getSize() {
        return size;
    }

    public List<TblStoreCustomAttributes> getCustomAttributes() {
        return customAttributes;
    }

    public List<DateWiseBeatPlan> getBeatPlanList() {
        return beatPlanList;
    }

    public void setBeatPlanList(List<DateWiseBeatPlan> beatPlanList) {
        this.beatPlanList = beatPlanList;
    }
}
