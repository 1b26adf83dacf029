package com.syvivik.model.parentOutletTLModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentOutletTLResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("responseData")
    private List<ParentOutletTLDataList> responseData;

    public List<ParentOutletTLDataList> getResponseData() { return responseData; }
}
