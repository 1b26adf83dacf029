package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SalesReturnOrderCodeResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("responseData")
    private List<SalesReturnOrderCodeModel> responseData;

    public List<SalesReturnOrderCodeModel> getResponseData() {
        return responseData;
    }
}
