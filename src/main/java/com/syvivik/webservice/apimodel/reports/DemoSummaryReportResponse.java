/*
 * Receives demoReportList as per-product DemoSummaryReport rows and demoReportDaysCount as a list
 * of DemoSummaryReport1 day counts; each list is null if its key is absent.
 */
package com.syvivik.webservice.apimodel.reports;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DemoSummaryReportResponse {

    @SerializedName("demoReportList")
    private List<DemoSummaryReport> demoSummaryReportList;


    @SerializedName("demoReportDaysCount")
    private List<DemoSummaryReport1> demoSummaryReportDaysCount;

    public List<DemoSummaryReport> getDemoSummaryReportList() {
        return demoSummaryReportList;
    }

    public List<DemoSummaryReport1> getDemoSummaryReportDaysCount() {
        return demoSummaryReportDaysCount;
    }
}
