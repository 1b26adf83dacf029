package com.syvivik.model.salesOfficeCountyDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesOfficeCountyResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("responseData")
    private List<SalesOfficeCountyModel> responseData;

    public List<SalesOfficeCountyModel> getResponseData() { return responseData; }
}
