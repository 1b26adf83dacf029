package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class VisitStoreModel {
    @SerializedName("storeId")
    private int storeId;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("storeVisitDate")
    private String storeVisitDate;
    @SerializedName("orderByPhone")
    private int orderByPhone;

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreVisitDate() {
        return storeVisitDate;
    }

    public int getOrderByPhone() {
        return orderByPhone;
    }

    private transient boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
