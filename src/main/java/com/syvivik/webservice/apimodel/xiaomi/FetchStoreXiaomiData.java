/*
 * Holds one store's name and client store code, each bound by Gson's @SerializedName to the JSON
 * key of the same name; toString joins the two for display.
 */
package com.syvivik.webservice.apimodel.xiaomi;

import com.google.gson.annotations.SerializedName;

public class FetchStoreXiaomiData {
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("clientStoreCode")
    private String clientStoreCode;

    public FetchStoreXiaomiData(String storeName, String clientStoreCode) {
        this.storeName = storeName;
        this.clientStoreCode = clientStoreCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getClientStoreCode() {
        return clientStoreCode;
    }

    public void setClientStoreCode(String clientStoreCode) {
        this.clientStoreCode = clientStoreCode;
    }

    /**
     * Produces for example "Central / C01" for name Central and code C01; a null field prints as
     * "null" because string concatenation converts it.
     */
    @Override
    public String toString() {
        return storeName+" / "+clientStoreCode;
    }
}
