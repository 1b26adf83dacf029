/*
 * Holds a monthly score string and a list of BackBarReport rows; getBackBarReportList returns the
 * field named backBarIndexReportList, whose name is also its JSON key under default naming.
 */
package com.syvivik.webservice.apimodel.reports;

import java.util.List;

public class BackBarReportResponse {

    private String monthlyScore;
    private List<BackBarReport> backBarIndexReportList;

    public String getMonthlyScore() {
        return monthlyScore;
    }

    public List<BackBarReport> getBackBarReportList() {
        return backBarIndexReportList;
    }
}
