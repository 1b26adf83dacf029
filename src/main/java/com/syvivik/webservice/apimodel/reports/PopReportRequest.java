/*
 * Bundles a user name, user, project and campaign ids and a start and end date, all fixed at
 * construction.
 */
package com.syvivik.webservice.apimodel.reports;

public class PopReportRequest {

    private String startDate,endDate,uName;
    private int userId,projectId,campaignId;


    /**
     * The argument order differs from the field order: the name comes first and the campaign id
     * last.
     */
    public PopReportRequest(String uName,int userId, int projectId,String startDate, String endDate,int campaignId) {
        this.userId = userId;
        this.projectId = projectId;
        this.uName=uName;
        this.startDate=startDate;
        this.endDate=endDate;
        this.campaignId=campaignId;
    }
}
