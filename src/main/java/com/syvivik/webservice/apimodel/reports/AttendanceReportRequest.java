/*
 * Request body holding the user name, user id, project id and a start and end date as strings; the
 * constructor takes the user name first and stores it in uName.
 */
package com.syvivik.webservice.apimodel.reports;

public class AttendanceReportRequest {
    private int userId;
    private int projectId;
    private String uName;
    private String startDate;
    private String endDate;

    public AttendanceReportRequest(String username,int userId,int projectId,String startDate,String endDate) {
        this.userId=userId;
        this.projectId=projectId;
        this.uName=username;
        this.startDate=startDate;
        this.endDate=endDate;
    }
}
