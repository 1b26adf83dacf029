/*
 * Bundles one user's action status, message id and timestamp with two lists of per-campaign and
 * per-SKU action records into one request object. Callers fill it either through the all-argument
 * constructor or through the no-arg constructor plus setters. Neither path validates or copies
 * anything, so both lists are held by reference and may be null.
 */
package com.syvivik.webservice.apimodel.pernoOutlet;

import java.util.List;

public class PernoOutletKpiRequest {
        /**
         * These fields carry no serialisation annotations, so any mapper keyed on field names uses
         * them exactly as written.
         */
        private String userEmail;
        private int userId;
        private int actionStatus;
        private int msgId;
        private long actionTimeStamp;
        private long projectId;
        private List<UploadPernoOutletPopCampaignActionList> pernoOutletPopCampaignActionList;
        private List<UploadPernoOutletPopSkuActionList> pernoOutletPopSkuActionList;

    /**
     * Leaves every number at 0, and the email and both lists null, until setters run.
     */
    public PernoOutletKpiRequest() {
    }

    /**
     * userId, actionStatus and msgId are all int, so swapping two of them compiles and silently
     * stores wrong values. The two lists differ in element type, so swapping those fails at
     * compile time.
     */
    public PernoOutletKpiRequest(String userEmail, int userId, int actionStatus, int msgId, long actionTimeStamp, long projectId, List<UploadPernoOutletPopCampaignActionList> pernoOutletPopCampaignActionList, List<UploadPernoOutletPopSkuActionList> pernoOutletPopSkuActionList) {
        this.userEmail = userEmail;
        this.userId = userId;
        this.actionStatus = actionStatus;
        this.msgId = msgId;
        this.actionTimeStamp = actionTimeStamp;
        this.projectId = projectId;
        this.pernoOutletPopCampaignActionList = pernoOutletPopCampaignActionList;
        this.pernoOutletPopSkuActionList = pernoOutletPopSkuActionList;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public long getActionTimeStamp() {
        return actionTimeStamp;
    }

    public void setActionTimeStamp(long actionTimeStamp) {
        this.actionTimeStamp = actionTimeStamp;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * This getter and the campaign-list getter return the stored lists themselves, so adding to a
     * returned list changes this request.
     */
    public List<UploadPernoOutletPopSkuActionList> getPernoOutletPopSkuActionList() {
        return pernoOutletPopSkuActionList;
    }

    public void setPernoOutletPopSkuActionList(List<UploadPernoOutletPopSkuActionList> pernoOutletPopSkuActionList) {
        this.pernoOutletPopSkuActionList = pernoOutletPopSkuActionList;
    }

    public List<UploadPernoOutletPopCampaignActionList> getPernoOutletPopCampaignActionList() {
        return pernoOutletPopCampaignActionList;
    }

    public void setPernoOutletPopCampaignActionList(List<UploadPernoOutletPopCampaignActionList> pernoOutletPopCampaignActionList) {
        this.pernoOutletPopCampaignActionList = pernoOutletPopCampaignActionList;
    }
}
