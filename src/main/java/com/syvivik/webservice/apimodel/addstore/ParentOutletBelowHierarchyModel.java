package com.syvivik.webservice.apimodel.addstore;

import com.google.gson.annotations.SerializedName;

public class ParentOutletBelowHierarchyModel {
    @SerializedName("parentStoreId")
    private long parentStoreId;
    @SerializedName("parentStoreName")
    private String parentStoreName;

    public long getParentStoreId() {
        return parentStoreId;
    }

    public String getParentStoreName() {
        return parentStoreName;
    }
}
