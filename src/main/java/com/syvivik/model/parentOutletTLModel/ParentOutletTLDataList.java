package com.syvivik.model.parentOutletTLModel;

public class ParentOutletTLDataList {
    private int parentStoreId;
    private String parentStoreName;

    public ParentOutletTLDataList(int parentStoreId, String parentStoreName) {
        this.parentStoreId = parentStoreId;
        this.parentStoreName = parentStoreName;
    }

    public int getParentStoreId() { return parentStoreId; }
    public String getParentStoreName() { return parentStoreName; }
}
