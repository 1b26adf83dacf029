package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

public class AliasUserStoreList {
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("clientStoreCode")
    private String clientStoreCode;
    @SerializedName("storeName")
    private String storeName;

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public String getStoreName() {
        return storeName;
    }
}
