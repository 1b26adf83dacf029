package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommonResponse<T> {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("error")
    private ErrorModel error;
    @SerializedName("responseData")
    private List<T> responseData;

    public int getStatusCode() {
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

    public List<T> getResponseData() {
        return responseData;
    }
}
