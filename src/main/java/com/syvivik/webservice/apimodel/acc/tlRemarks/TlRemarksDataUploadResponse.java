package com.syvivik.webservice.apimodel.acc.tlRemarks;

import com.google.gson.annotations.SerializedName;

public class TlRemarksDataUploadResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
