/*
 * Holds a year, a quarter, project and user ids and a user name, set once by the constructor and
 * exposed by no accessor.
 */
package com.syvivik.webservice.apimodel.reports;

public class TargetAchievementReportRequest {

    private int year,quarter,projectId,userId;
    private String uName;


    public TargetAchievementReportRequest(int year, int quarter, int projectId, int userId,String uName) {
        this.year = year;
        this.quarter = quarter;
        this.projectId = projectId;
        this.userId = userId;
        this.uName=uName;
    }
}
