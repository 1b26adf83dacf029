/*
 * Wraps a list of CampaignResponse items under campaignList, with a setter that replaces the whole
 * list reference.
 */
package com.syvivik.webservice.apimodel.reports;

import java.util.List;

public class CampaignResponseList {


    private List<CampaignResponse> campaignList;

    public List<CampaignResponse> getCampaignList() {
        return campaignList;
    }

    public void setCampaignList(List<CampaignResponse> campaignList) {
        this.campaignList = campaignList;
    }
}
