/*
 * Holds the campaignReportList array as CampaignReport rows, read through its getter.
 */
package com.syvivik.webservice.apimodel.reports;

import java.util.List;

public class CampaignReportResponse {

    private List<CampaignReport> campaignReportList;

    public List<CampaignReport> getCampaignReportList() {
        return campaignReportList;
    }
}
