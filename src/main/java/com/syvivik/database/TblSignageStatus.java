/*
 * Plain holder for one signage status row: the row id, signage id, project id, status text and an
 * active flag, each read and written through a matching getter and setter with no checks.
 */
package com.syvivik.database;

public class TblSignageStatus {

    private long id;
    private int signageId;
    private int projectId;
    /**
     * signageStatus is free text; nothing here limits its values.
     */
    private String signageStatus;
    private int isActive;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSignageId() {
        return signageId;
    }

    public void setSignageId(int signageId) {
        this.signageId = signageId;
    }

    public String getSignageStatus() {
        return signageStatus;
    }

    public void setSignageStatus(String signageStatus) {
        this.signageStatus = signageStatus;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
