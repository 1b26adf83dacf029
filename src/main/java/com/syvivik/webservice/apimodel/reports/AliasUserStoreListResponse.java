package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AliasUserStoreListResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("statusMessage")
    private String statusMessage;
    @SerializedName("aliasUserStoreList")
    private List<AliasUserStoreList> aliasUserStoreList;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<AliasUserStoreList> getAliasUserStoreList() {
        return aliasUserStoreList;
    }
}
