/*
 * Request body naming the user, the project and one campaign id, plus a filter of parameter name,
 * selected number and value string; unlike the sibling requests, it carries no date range.
 */
package com.syvivik.webservice.apimodel.reports;

public class CampaignReportRequest {

    private int userId;
    private int projectId;
    private String uName;
    private int campaignId;
    private String parameterName;
    private int parameterSelected;
    private String parameterValue;

    /**
     * The value argument comes before the selected argument, so the two are swapped relative to
     * the field order.
     */
    public CampaignReportRequest(String username, int userId, int projectId, int campaignId, String parameterName, String parentparametervalues, int parentparameterselected) {
        this.userId = userId;
        this.projectId = projectId;
        this.uName = username;
        this.campaignId = campaignId;
        this.parameterName = parameterName;
        this.parameterSelected = parentparameterselected;
        this.parameterValue = parentparametervalues;
    }
}
