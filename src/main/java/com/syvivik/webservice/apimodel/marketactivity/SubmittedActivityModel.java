/*
 * Holds the last submission date of an activity for a given store, distributor and project, as int
 * ids plus a date string, with getters and setters only.
 */
package com.syvivik.webservice.apimodel.marketactivity;

public class SubmittedActivityModel {

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getDistId() {
        return distId;
    }

    public void setDistId(int distId) {
        this.distId = distId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getLastSubmissionDate() {
        return lastSubmissionDate;
    }

    public void setLastSubmissionDate(String lastSubmissionDate) {
        this.lastSubmissionDate = lastSubmissionDate;
    }
    /**
     * Declared after their accessors; all four ids are ints that default to 0, and
     * lastSubmissionDate starts as null.
     */
    private int activityId,storeId,distId,projectId;
    private String lastSubmissionDate;
}
