package com.syvivik.model.FilterStoreAttributeData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterStoreAttributeResponseModel {
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("responseData")
    private List<FilterStoreAttributeDataResponseData> responseData;

    public int getStatusCode() { return statusCode; }
    public List<FilterStoreAttributeDataResponseData> getResponseData() { return responseData; }
}
