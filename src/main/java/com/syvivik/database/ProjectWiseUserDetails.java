package com.syvivik.database;

import com.google.gson.Gson;

public class ProjectWiseUserDetails {
    private String clientUserCode;
    private int ownerId;
    private String ownerName;
    private int projectId;
    private int roleId;
    private String roleName;
    private int userId;
    private String projectLogoForApp;

    public String getClientUserCode() {
        return clientUserCode;
    }

    public void setClientUserCode(String clientUserCode) {
        this.clientUserCode = clientUserCode;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getProjectLogoForApp() {
        return projectLogoForApp;
    }

    /** FlutterUtils sends it to the Flutter side as JSON. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
