/*
 * Holds sync settings for a project and user: three sync switches, each paired with a string
 * value, plus creation, update and effective-from timestamps kept as strings. There is no
 * constructor, so every field starts at 0 or null until its setter runs.
 */
package com.syvivik.database.model;

public class TblProjectSync {

    private int projectId;
    private String createdOn;
    private String updatedOn;
    /**
     * dateSync, periodicSync and notifySync are each stored as an int beside its matching string
     * value; this class neither links nor checks the pairs.
     */
    private int dateSync;
    private String dateValue;
    private int periodicSync;
    private String periodicValue;
    private int notifySync;
    private String notifyValue;
    /**
     * Kept as text; any parsing, or any comparison with createdOn or updatedOn, happens outside
     * this class.
     */
    private String effectiveFrom;
    /**
     * A long, unlike the int projectId, so callers passing it on must not narrow it to int.
     */
    private long userId;

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getDateSync() {
        return dateSync;
    }

    public void setDateSync(int dateSync) {
        this.dateSync = dateSync;
    }

    public int getPeriodicSync() {
        return periodicSync;
    }

    public void setPeriodicSync(int periodicSync) {
        this.periodicSync = periodicSync;
    }

    public int getNotifySync() {
        return notifySync;
    }

    public void setNotifySync(int notifySync) {
        this.notifySync = notifySync;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public String getPeriodicValue() {
        return periodicValue;
    }

    public void setPeriodicValue(String periodicValue) {
        this.periodicValue = periodicValue;
    }

    public String getNotifyValue() {
        return notifyValue;
    }

    public void setNotifyValue(String notifyValue) {
        this.notifyValue = notifyValue;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
}
