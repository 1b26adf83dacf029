package com.syvivik.webservice.apimodel.parijatLiquidationSection;

import com.google.gson.annotations.SerializedName;

public class UploadLiquidationResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
