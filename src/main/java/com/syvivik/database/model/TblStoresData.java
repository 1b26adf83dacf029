package com.syvivik.database.model;

public class TblStoresData {
    private String storeCode;
    private String storeGPS;
    private int storeID;
    private String storeName;

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreGPS(String storeGPS) {
        this.storeGPS = storeGPS;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
