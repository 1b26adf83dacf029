/*
 * Holds a user name, user and project ids, a store id string and a date range, fixed by the
 * constructor with no accessors.
 */
package com.syvivik.webservice.apimodel.reports;

public class StockReportRequest {

    private String startDate,endDate,uName,storeId;
    private int userId,projectId;


    public StockReportRequest(String uName, int userId, int projectId, String storeId, String startDate, String endDate) {
        this.userId = userId;
        this.storeId=storeId;
        this.projectId = projectId;
        this.uName=uName;
        this.startDate=startDate;
        this.endDate=endDate;

    }
}
