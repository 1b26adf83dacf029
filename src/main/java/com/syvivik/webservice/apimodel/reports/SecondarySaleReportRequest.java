/*
 * Holds a user name, user and project ids, a store id string and a start and end date, set once by
 * the constructor and exposed by no accessor.
 */
package com.syvivik.webservice.apimodel.reports;

public class SecondarySaleReportRequest {

    private String startDate,endDate,uName,storeId;
    private int userId,projectId;


    public SecondarySaleReportRequest(String uName,int userId, int projectId,String storeId,String startDate, String endDate) {
        this.userId = userId;
        this.storeId=storeId;
        this.projectId = projectId;
        this.uName=uName;
        this.startDate=startDate;
        this.endDate=endDate;

    }
}
