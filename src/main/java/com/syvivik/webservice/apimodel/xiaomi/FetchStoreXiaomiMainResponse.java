/*
 * Top-level Gson target whose JSON key "storesList" fills a list of FetchStoreXiaomiData entries.
 */
package com.syvivik.webservice.apimodel.xiaomi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchStoreXiaomiMainResponse {
    /**
     * The JSON key is storesList while the Java field is storeList, so this annotation is the only
     * link between them.
     */
    @SerializedName("storesList")
    private List<FetchStoreXiaomiData> storeList;

    public List<FetchStoreXiaomiData> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<FetchStoreXiaomiData> storeList) {
        this.storeList = storeList;
    }
}
