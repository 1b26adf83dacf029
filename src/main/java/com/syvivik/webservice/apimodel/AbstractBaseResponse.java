package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class AbstractBaseResponse<T> {
    @SerializedName("statusCode")
    private long statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("error")
    private ErrorModel error;
    @SerializedName("responseData")
    private T responseData;

    public long getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public ErrorModel getError() {
        return error;
    }

    public T getResponseData() {
        return responseData;
    }
}
