package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;
import java.util.List;

public class GeoAttributeStoreResponse {
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("assignedStoreId")
    private int assignedStoreId;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("skippedActivityList")
    private List<Integer> skippedActivityList;
    @SerializedName("activityModelList")
    private List<MarketActivityModel> activityModelList;

    public int getStoreId() {
        return storeId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getAssignedStoreId() {
        return assignedStoreId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public List<Integer> getSkippedActivityList() {
        return skippedActivityList;
    }

    public List<MarketActivityModel> getActivityModelList() {
        return activityModelList;
    }
}
