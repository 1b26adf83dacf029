package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class TalukaListResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("responseData")
    private TalukaResponseData responseData;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public TalukaResponseData getResponseData() {
        return responseData;
    }
}
