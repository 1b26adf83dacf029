package com.syvivik.webservice.apimodel.parijat;

import com.google.gson.annotations.SerializedName;

public class CustomerLedgerResponse {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
