package com.syvivik.model.FilterStoreAttributeData;

public class FilterStoreAttributeDataRequest {
    private int userId;
    private String userName;
    private int projectId;

    public FilterStoreAttributeDataRequest(int userId, String userName, int projectId) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
    }
}
