/*
 * Holds a customer's receivables and available-credit text for a store within a project. Four
 * constructors set progressively more fields; whatever is not passed stays 0 or null. Both amounts
 * are stored as String, so any numeric handling happens elsewhere.
 */
package com.syvivik.database.model;

public class CustomerProfile {

    private int id;
    private long projectId;
    private long storeId;
    private String receivalbes;
    private String credAvail;

    public CustomerProfile() {
    }

    /**
     * Only the two amounts are set here; projectId and storeId stay 0 until set.
     */
    public CustomerProfile(String receivalbes, String credAvail) {
        this.receivalbes = receivalbes;
        this.credAvail = credAvail;
    }

    public CustomerProfile(long projectId, long storeId, String receivalbes, String credAvail) {
        this.projectId = projectId;
        this.storeId = storeId;
        this.receivalbes = receivalbes;
        this.credAvail = credAvail;
    }

    public CustomerProfile(int id, long projectId, long storeId, String receivalbes, String credAvail) {
        this.id = id;
        this.projectId = projectId;
        this.storeId = storeId;
        this.receivalbes = receivalbes;
        this.credAvail = credAvail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getReceivalbes() {
        return receivalbes;
    }

    public void setReceivalbes(String receivalbes) {
        this.receivalbes = receivalbes;
    }

    public String getCredAvail() {
        return credAvail;
    }

    public void setCredAvail(String credAvail) {
        this.credAvail = credAvail;
    }
}
