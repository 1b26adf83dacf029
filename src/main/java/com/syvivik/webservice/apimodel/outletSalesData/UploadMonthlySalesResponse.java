package com.syvivik.webservice.apimodel.outletSalesData;

import com.google.gson.annotations.SerializedName;

public class UploadMonthlySalesResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
