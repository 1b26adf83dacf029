/*
 * Request body holding the user name, user id, project id and a start and end date as strings,
 * with the user name stored in uName.
 */
package com.syvivik.webservice.apimodel.reports;

public class BeatComplianceReportRequest {
    private int userId;
    private int projectId;
    private String uName;
    private String startDate;
    private String endDate;

    public BeatComplianceReportRequest(String username, int userId, int projectId, String startDate, String endDate) {
        this.userId=userId;
        this.projectId=projectId;
        this.uName=username;
        this.startDate=startDate;
        this.endDate=endDate;
    }
}
