package com.syvivik.model.parentOutletTLModel;

public class ParentOutletTLRequest {
    private int userId;
    private String userName;
    private int projectId;

    public ParentOutletTLRequest(int userId, String userName, int projectId) {
        this.userId = userId;
        this.userName = userName;
        this.projectId = projectId;
    }
}
