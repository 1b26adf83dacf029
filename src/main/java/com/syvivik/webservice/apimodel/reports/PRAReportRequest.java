/*
 * Fixes user, project and campaign ids plus a user name at construction; with no accessors, the
 * fields can be read only reflectively, as a serializer does.
 */
package com.syvivik.webservice.apimodel.reports;

public class PRAReportRequest {

    private int userId, projectId, campaignId;
    private String userName;


    public PRAReportRequest(int userId, String userName, int projectId, int campaignId) {
        this.userId = userId;
        this.userName=userName;
        this.projectId = projectId;
        this.campaignId = campaignId;
    }
}
