/*
 * Read-only campaign record of id, name, start date and end date; the dates stay plain strings and
 * are never parsed.
 */
package com.syvivik.webservice.apimodel.reports;

public class PRACampaign {

    private int campaignId;
    private String campaignName;
    private  String startDate;
    private  String endDate;

    public int getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }
    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }


}
