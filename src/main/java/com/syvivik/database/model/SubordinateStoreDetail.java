package com.syvivik.database.model;

public class SubordinateStoreDetail {
    private String storeGps;
    private int storeId;

    public String getStoreGps() {
        return storeGps;
    }

    public int getStoreId() {
        return storeId;
    }
}
