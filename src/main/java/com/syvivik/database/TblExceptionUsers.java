package com.syvivik.database;

public class TblExceptionUsers {
    private int userId;
    private int id;
    private int isActive;
    private int projectId;

    public TblExceptionUsers() {
    }

    public TblExceptionUsers(int id, int userId, int projectId, int isActive) {
        this.id = id;
        this.userId = userId;
        this.projectId = projectId;
        this.isActive = isActive;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getProjectId() {
        return projectId;
    }
}
