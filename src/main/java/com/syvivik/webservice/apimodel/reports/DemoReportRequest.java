/*
 * Request body for a report scoped to one store, with the store id held as a string. The
 * constructor takes storeId before the start and end dates, an order that differs from the field
 * order.
 */
package com.syvivik.webservice.apimodel.reports;

public class DemoReportRequest {
    private int userId;
    private int projectId;
    private String uName;
    private String startDate;
    private String endDate;
    private String storeId;

    public DemoReportRequest(String username, int userId, int projectId, String storeId, String startDate, String endDate) {
        this.userId = userId;
        this.storeId = storeId;
        this.projectId = projectId;
        this.uName = username;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
