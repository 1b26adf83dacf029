/*
 * One store's campaign row: store name, visit date and campaign score, all strings exposed through
 * getters only and filled reflectively.
 */
package com.syvivik.webservice.apimodel.reports;

public class CampaignReport {

    private String storeName;

    private String visitDate;

    private String campaignScore;

    public String getStoreName() {
        return storeName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getCampaignScore() {
        return campaignScore;
    }
}
