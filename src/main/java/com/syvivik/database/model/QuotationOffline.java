/*
 * Holds one quotation header together with its product lines as plain mutable state, read and
 * written through getters and setters. Two constructors fill different subsets of the header. The
 * long one fills everything except the row id. The short one fills only the identifying and party
 * fields. The row id is assigned afterwards through setId, and product lines are attached through
 * the list accessor rather than through any constructor.
 */
package com.syvivik.database.model;

import java.util.ArrayList;
import java.util.List;

public class QuotationOffline {
    private int userId;
    /**
     * Left at 0 by both constructors; only setId assigns it.
     */
    private int id;
    private int projectId;
    private int synced;
    private String userEmail;
    private String createdDate;
    private String quotationNumber;
    private String custName;
    private String compName;
    private String region;
    private String periodSupply;
    private String paymentTerms;
    private String validity;
    /**
     * Starts as an empty list, so a freshly built quotation can be iterated or appended to without
     * a null check; the getter returns null only if null was passed to the setter.
     */
    private List<QuotationProductOffline> quotationProductOfflineList = new ArrayList<>();

    public QuotationOffline() {
    }

    /**
     * Fills every header field except id, which stays 0 until setId is called; the product list
     * keeps its empty default.
     */
    public QuotationOffline(int userId, int projectId, int synced, String userEmail, String createdDate, String quotationNumber, String custName, String compName, String region, String periodSupply, String paymentTerms, String validity) {
        this.userId = userId;
        this.projectId = projectId;
        this.synced = synced;
        this.userEmail = userEmail;
        this.createdDate = createdDate;
        this.quotationNumber = quotationNumber;
        this.custName = custName;
        this.compName = compName;
        this.region = region;
        this.periodSupply = periodSupply;
        this.paymentTerms = paymentTerms;
        this.validity = validity;
    }

    /**
     * Parameter order differs from the longer constructor: createdDate comes after compName, and
     * synced comes last. userEmail, region, periodSupply, paymentTerms and validity stay null.
     */
    public QuotationOffline(int userId, int projectId, String quotationNumber, String custName, String compName, String createdDate, int synced) {
        this.userId = userId;
        this.projectId = projectId;
        this.synced = synced;
        this.createdDate = createdDate;
        this.quotationNumber = quotationNumber;
        this.custName = custName;
        this.compName = compName;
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

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getSynced() {
        return synced;
    }

    public void setSynced(int synced) {
        this.synced = synced;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getQuotationNumber() {
        return quotationNumber;
    }

    public void setQuotationNumber(String quotationNumber) {
        this.quotationNumber = quotationNumber;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPeriodSupply() {
        return periodSupply;
    }

    public void setPeriodSupply(String periodSupply) {
        this.periodSupply = periodSupply;
    }

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        // Prints every scalar field but not the product lines, so logging a quotation does not
        // show its items.
        return "QuotationOffline{" +
                "userId=" + userId +
                ", id=" + id +
                ", projectId=" + projectId +
                ", synced=" + synced +
                ", userEmail='" + userEmail + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", quotationNumber='" + quotationNumber + '\'' +
                ", custName='" + custName + '\'' +
                ", compName='" + compName + '\'' +
                ", region='" + region + '\'' +
                ", periodSupply='" + periodSupply + '\'' +
                ", paymentTerms='" + paymentTerms + '\'' +
                ", validity='" + validity + '\'' +
                '}';
    }

    /**
     * Returns the held list itself, not a copy, so adding to the result changes this quotation.
     */
    public List<QuotationProductOffline> getQuotationProductOfflineList() {
        return quotationProductOfflineList;
    }

    /**
     * Replaces the reference outright, so the caller's list is shared from then on, and a null
     * argument is stored as given.
     */
    public void setQuotationProductOfflineList(List<QuotationProductOffline> quotationProductOfflineList) {
        this.quotationProductOfflineList = quotationProductOfflineList;
    }
}
